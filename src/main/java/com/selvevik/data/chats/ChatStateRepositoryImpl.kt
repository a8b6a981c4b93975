/*
 * Serves chat-state data and performs chat actions for the current environment. Reads go through
 * chatsPicker, which maps a user, chat id or chat-state id to chat state as a Flow, a suspend
 * value or an RxJava Single. Each action first gets the ChatId for a ChatStateId from chatsPicker
 * and calls the ChatId overload of the same name on the IO dispatcher. It writes the matching
 * local field through chatStateDao only after that call returns. syncChat answers from the stored
 * row where it can, otherwise syncs remotely and turns known exceptions into failure results.
 */
package com.selvevik.data.chats

import com.selvevik.common.Duration
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.GroupDoesNotExistException
import com.selvevik.common.exception.UserDoesNotExistInGroupException
import com.selvevik.data.chats.dto.DraftUpdate
import com.selvevik.data.chats.source.DraftUpdatesSource
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import com.selvevik.data.sse.receiving.SSETracker
import com.selvevik.data.user.UserForceUpdateTracker
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.chat.state.entity.SyncChatResult
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.ktx.isNetworkException
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.rxSingle
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

/**
 * Toothpick builds this class through its constructor. The class holds no mutable state of its
 * own, so every result comes from chatsPicker, chatStateDao or the remote calls.
 */
@InjectConstructor
internal class ChatStateRepositoryImpl(
    private val environment: Environment,
    internal val chatsPicker: ChatsPicker,
    internal val messagesControllerApi: MessageSpaceControllerApi,
    internal val groupControllerApi: GroupSpaceControllerApi,
    private val draftUpdatesSource: DraftUpdatesSource,
    internal val sseTracker: SSETracker,
    internal val chatLoader: ChatLoader,
    private val chatStateDao: ChatStateDao,
    internal val exceptionHandler: ExceptionHandler,
    internal val groupDao: GroupDao,
    internal val channelDao: ChannelDao,
    internal val userForceUpdateTracker: UserForceUpdateTracker
) : ChatStateRepository {

    /**
     * The suspend lambda turned into a flow emits the picked ChatStateId once, and only when the
     * flow is collected, so the lookup runs again on each new collection. flatMapLatest then
     * switches to that id's state flow.
     */
    override fun getP2PChatState(opponentId: UserId): Flow<ChatState> {
        return suspend { chatsPicker.pickP2PChatStateId(opponentId) }.asFlow()
            .flatMapLatest { chatStateId ->
                getChatState(chatStateId)
            }
    }

    /**
     * Delegates straight to chatsPicker with no id lookup; the other flow-returning getters end up
     * here.
     */
    override fun getChatState(id: ChatStateId): Flow<ChatState> {
        return chatsPicker.pickChatState(id)
    }

    /**
     * Works like getP2PChatState, but resolves the chat-state id from a chat id instead of an
     * opponent.
     */
    override fun getChatState(chatId: ChatId): Flow<ChatState> {
        return suspend { chatsPicker.pickChatStateId(chatId) }.asFlow()
            .flatMapLatest { chatStateId ->
                getChatState(chatStateId)
            }
    }

    /**
     * A bridge for RxJava callers. rxSingle runs the pick only when the Single is subscribed, and
     * subscribeOn moves that subscription onto the io scheduler. Anything the picker throws
     * reaches the subscriber as an error.
     */
    override fun getChatStateIdOld(groupId: ChatId): Single<ChatStateId> {
        return rxSingle { chatsPicker.pickChatStateId(groupId) }
            .subscribeOn(Schedulers.io())
    }

    override suspend fun getChatStateId(chatId: ChatId): ChatStateId {
        return chatsPicker.pickChatStateId(chatId)
    }

    override suspend fun getP2PChatStateId(opponentId: UserId): ChatStateId {
        return chatsPicker.pickP2PChatStateId(opponentId)
    }

    /**
     * If chatsPicker finds no chat id for this state, the call returns without doing anything.
     * Otherwise the ChatId overload runs on Dispatchers.IO.
     */
    override suspend fun notifyTyping(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            notifyTyping(
                chatId = chatId
            )
        }
    }

    /**
     * Not suspending, and it touches neither the DAO nor the network here. It only passes a
     * DraftUpdate tagged with the environment to draftUpdatesSource. A null draft is passed on
     * unchanged as newDraft.
     */
    override fun saveDraft(chatStateId: ChatStateId, draft: Draft?) {
        return draftUpdatesSource.notify(
            environment = environment,
            update = DraftUpdate(
                chatStateId = chatStateId,
                newDraft = draft
            )
        )
    }

    /** Подписаться на все способы получения новых сообщений в данном чате */
    override suspend fun trackActivityInChat(chatStateId: ChatStateId) {
        // coroutineScope returns only after all three children finish. If one child throws, the
        // scope cancels the others and rethrows. The first two children run on Dispatchers.IO;
        // refreshUserForceUpdate runs on the caller's dispatcher.
        coroutineScope {
            launch(Dispatchers.IO) {
                ensureChatMembership(chatStateId)
            }
            launch(Dispatchers.IO) {
                trackPublicChatEvents(chatStateId)
            }
            launch {
                refreshUserForceUpdate()
            }
        }
    }

    override suspend fun syncChat(id: ChatId): SyncChatResult {
        // The local row is checked first so that a chat already synced needs no network call.
        val chatStateDto = chatStateDao.getChatStateByChatIdOnce(id.value)
        if (chatStateDto != null) {
            // Every branch either returns or falls through to the remote sync. Only an unjoined
            // GROUP or CHANNEL falls through. Example: a GROUP row with isJoined = false skips the
            // early return and is synced remotely.
            when (chatStateDto.type) {
                ChatStateDto.Type.GROUP -> {
                    // we already synced this group
                    if (chatStateDto.isJoined) {
                        return SyncChatResult.GroupSynced(
                            id = GroupId(id.value),
                            chatStateId = ChatStateId(chatStateDto.internalId)
                        )
                    }
                }
                ChatStateDto.Type.CHANNEL -> {
                    // we already synced this channel
                    if (chatStateDto.isJoined) {
                        return SyncChatResult.ChannelSynced(
                            chatStateId = ChatStateId(chatStateDto.internalId)
                        )
                    }
                }
                ChatStateDto.Type.P2P -> {
                    // we already synced P2P chat state
                    return SyncChatResult.P2PSynced(
                        chatStateId = ChatStateId(chatStateDto.internalId)
                    )
                }
                ChatStateDto.Type.SAVED -> {
                    // we already synced 'Saved' chat state
                    return SyncChatResult.SavedSynced(
                        chatStateId = ChatStateId(chatStateDto.internalId)
                    )
                }
                // These types are reported to exceptionHandler and fail at once, with no remote
                // attempt.
                ChatStateDto.Type.COMMENTS, ChatStateDto.Type.LOADING_ERROR, ChatStateDto.Type.DRAFT_STATE -> {
                    exceptionHandler.handleException(
                        UnsupportedSyncChatTypeException(chatStateDto.type)
                    )
                    return SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
                }
                // A deleted secret P2P row gives CHAT_NOT_EXIST without any network call.
                ChatStateDto.Type.SECRET_P2P -> {
                    return if (chatStateDto.deleted) {
                        SyncChatResult.Failure.CHAT_NOT_EXIST
                    } else {
                        // we already synced SECRET P2P chat state
                        SyncChatResult.SecretP2PSynced(
                            chatStateId = ChatStateId(chatStateDto.internalId)
                        )
                    }
                }
            }
        }
        // chat is not stored locally or not joined yet: sync it remotely
        try {
            // syncChatStateId runs on Dispatchers.IO. The row is then read again by the id it
            // returned. The code reads .type directly, so it relies on that row existing once the
            // sync succeeds.
            val chatStateId = withContext(Dispatchers.IO) { syncChatStateId(id) }
            val sameChatStateDto = chatStateDao.getChatStateOnce(chatStateId.value)
            // Maps the same types as the local check above, but with no isJoined test and no
            // deleted test for SECRET_P2P.
            return when (sameChatStateDto.type) {
                ChatStateDto.Type.GROUP -> {
                    // The GroupId is built from the requested chat id's value, not from the stored
                    // row.
                    SyncChatResult.GroupSynced(
                        id = GroupId(id.value),
                        chatStateId = ChatStateId(sameChatStateDto.internalId)
                    )
                }
                ChatStateDto.Type.CHANNEL -> {
                    SyncChatResult.ChannelSynced(
                        chatStateId = ChatStateId(sameChatStateDto.internalId)
                    )
                }
                ChatStateDto.Type.P2P -> {
                    SyncChatResult.P2PSynced(
                        chatStateId = ChatStateId(sameChatStateDto.internalId)
                    )
                }
                ChatStateDto.Type.SAVED -> {
                    SyncChatResult.SavedSynced(
                        chatStateId = ChatStateId(sameChatStateDto.internalId)
                    )
                }
                ChatStateDto.Type.COMMENTS, ChatStateDto.Type.LOADING_ERROR, ChatStateDto.Type.DRAFT_STATE -> {
                    exceptionHandler.handleException(UnsupportedSyncChatTypeException(sameChatStateDto.type))
                    SyncChatResult.Failure.UNSUPPORTED_SYNC_CHAT_TYPE
                }
                ChatStateDto.Type.SECRET_P2P -> {
                    SyncChatResult.SecretP2PSynced(
                        chatStateId = ChatStateId(sameChatStateDto.internalId)
                    )
                }
            }
        } catch (exception: GroupDoesNotExistException) {
            // The catch order matters: these two domain exceptions must be matched before the
            // general Throwable catch. Otherwise they would fall into the network check and be
            // rethrown.
            return SyncChatResult.Failure.CHAT_NOT_EXIST
        } catch (exception: UserDoesNotExistInGroupException) {
            return SyncChatResult.Failure.CHAT_ACCESS_RESTRICTIONS
        } catch (exception: Throwable) {
            // Network failures become CONNECTION_PROBLEM. Any other exception is rethrown to the
            // caller unchanged.
            if (exception.isNetworkException()) {
                return SyncChatResult.Failure.CONNECTION_PROBLEM
            }
            throw exception
        }
    }

    /**
     * The pinned flag is stored only after the remote call returns. If that call throws, the
     * exception propagates and the local row stays as it was. A missing chat id ends the call
     * silently.
     */
    override suspend fun pinChat(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            pinChat(
                chatId = chatId
            )
        }
        chatStateDao.updatePinnedState(
            chatId = chatId,
            isPinned = true
        )
    }

    /**
     * Mirrors pinChat: unpins remotely, then stores isPinned = false.
     */
    override suspend fun unpinChat(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            unpinChat(
                chatId = chatId
            )
        }
        chatStateDao.updatePinnedState(
            chatId = chatId,
            isPinned = false
        )
    }

    /**
     * The local unread flag is cleared only after the remote call succeeds.
     */
    override suspend fun markChatAsRead(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            markChatAsRead(
                chatId = chatId
            )
        }
        chatStateDao.updateUnreadState(
            chatId = chatId,
            isUnreadState = false
        )
    }

    /**
     * Mirrors markChatAsRead and sets the unread flag to true after the remote call.
     */
    override suspend fun markChatAsUnread(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            markChatAsUnread(
                chatId = chatId
            )
        }
        chatStateDao.updateUnreadState(
            chatId = chatId,
            isUnreadState = true
        )
    }

    /**
     * Hides the chat remotely, then stores isHidden = true. A missing chat id ends the call
     * silently, as in the other actions.
     */
    override suspend fun hideP2PChat(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id) ?: return
        withContext(Dispatchers.IO) {
            hideP2PChat(
                chatId = chatId
            )
        }
        chatStateDao.updateHiddenState(
            chatId = chatId,
            isHidden = true
        )
    }

    /**
     * Unlike pin or read, a missing chat id throws IllegalStateException here. A network failure
     * returns CONNECTION_PROBLEM and leaves the stored notification type unchanged.
     */
    override suspend fun enableChatNotifications(id: ChatStateId): ChangeNotificationsEnabledResult {
        val chatId = chatsPicker.pickOptionalChatId(id)
            ?: throw IllegalStateException("Chat is not found!")
        try {
            withContext(Dispatchers.IO) {
                enableChatNotifications(
                    chatId = chatId
                )
            }
        } catch (exception: Throwable) {
            if (exception.isNetworkException()) {
                return ChangeNotificationsEnabledResult.CONNECTION_PROBLEM
            } else {
                throw exception
            }
        }
        // This line is reached only when the remote call did not throw, so the stored type changes
        // only after the server accepted it.
        chatStateDao.updateNotificationType(
            chatId = chatId,
            notificationType = NotificationTypeDto.ON
        )
        return ChangeNotificationsEnabledResult.SUCCESS
    }

    /**
     * Mirrors enableChatNotifications, storing NotificationTypeDto.OFF on success.
     */
    override suspend fun disableChatNotifications(id: ChatStateId): ChangeNotificationsEnabledResult {
        val chatId = chatsPicker.pickOptionalChatId(id)
            ?: throw IllegalStateException("Chat is not found!")
        try {
            withContext(Dispatchers.IO) {
                disableChatNotifications(
                    chatId = chatId
                )
            }
        } catch (exception: Throwable) {
            if (exception.isNetworkException()) {
                return ChangeNotificationsEnabledResult.CONNECTION_PROBLEM
            } else {
                throw exception
            }
        }
        chatStateDao.updateNotificationType(
            chatId = chatId,
            notificationType = NotificationTypeDto.OFF
        )
        return ChangeNotificationsEnabledResult.SUCCESS
    }

    /**
     * No network mapping here, so every failure, network ones included, propagates, and the local
     * lifetime is left unchanged. On success the given duration is stored as the message lifetime.
     */
    override suspend fun enableAutoDeleteMessages(id: ChatStateId, duration: Duration) {
        val chatId = chatsPicker.pickOptionalChatId(id)
            ?: throw IllegalStateException("Chat is not found!")
        withContext(Dispatchers.IO) {
            enableAutoDeleteMessages(
                chatId = chatId,
                duration = duration
            )
        }
        chatStateDao.updateMessageLifetime(
            chatId = chatId,
            duration = duration
        )
    }

    /**
     * Stores a null lifetime, which is how the local row records that auto-delete is turned off.
     */
    override suspend fun disableAutoDeleteMessages(id: ChatStateId) {
        val chatId = chatsPicker.pickOptionalChatId(id)
            ?: throw IllegalStateException("Chat is not found!")
        withContext(Dispatchers.IO) {
            disableAutoDeleteMessages(
                chatId = chatId
            )
        }
        chatStateDao.updateMessageLifetime(
            chatId = chatId,
            duration = null
        )
    }
}
