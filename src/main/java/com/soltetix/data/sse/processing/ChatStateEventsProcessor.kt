/*
 * Turns server chat-state views into local database records. Group, channel, opponent-user and
 * pinned-message data are saved by three child coroutines in one coroutineScope, which returns
 * only after all of them finish. Any chat whose conversion or opponent sync fails goes into a
 * shared set of chat ids. Later steps check that set to skip the chat's message and draft and to
 * set hasLoadingError. The built states then go to the unread manager, and a read confirmation is
 * sent for every chat where the device has seen further than the server reports.
 */
package com.soltetix.data.sse.processing

import com.soltetix.data.sse.processing.mapper.DraftConverter
import com.soltetix.data.sse.processing.mapper.getOpponentId
import com.soltetix.data.sse.processing.mapper.isUtilGroupType
import com.soltetix.data.sse.processing.mapper.toChatStateDb
import com.soltetix.data.sse.processing.mapper.toPinMessageDb
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.MessageDoesNotExistException
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.chats.ChatLoadingException
import com.selvevik.data.chats.mapper.getTypeFromGroupDtoTypeEnum
import com.selvevik.data.chats.mapper.isChannel
import com.selvevik.data.chats.mapper.isSecretP2P
import com.selvevik.data.chats.mapper.toChannelDto
import com.selvevik.data.chats.mapper.toChatStateTypeDb
import com.selvevik.data.chats.mapper.toGroupDto
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.ConfirmMessageReadRequest
import com.selvevik.network.api.models.UserGroupStateView
import com.selvevik.network.isLoadingError
import java.util.concurrent.CancellationException
import java.util.concurrent.ConcurrentSkipListSet
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

/**
 * Keeps no state between calls; each batch builds its own error set.
 */
@InjectConstructor
class ChatStateEventsProcessor(
    private val environment: Environment,
    private val exceptionHandler: ExceptionHandler,
    private val groupDao: GroupDao,
    private val userPicker: UserPicker,
    private val pinMessageDao: PinMessageDao,
    private val unreadMessagesManager: UnreadMessagesManager,
    private val chatStateDao: ChatStateDao,
    private val messageControllerApi: MessageSpaceControllerApi,
    private val messagesSaver: MessagesSaver,
    private val channelDao: ChannelDao,
    private val messageEncryptor: MessageEncryptor,
    private val draftConverter: DraftConverter,
) {
    /**
     * Wraps a single view in a one-element list so it takes the same batch path.
     */
    suspend fun processChatStates(chatStates: UserGroupStateView) {
        processChatStates(listOf(chatStates))
    }

    suspend fun processChatStates(chatStates: List<UserGroupStateView>) {
        // Written from several coroutines, so a concurrent set is used. Because coroutineScope
        // waits for all its children, the set is complete before the message and state steps read
        // it.
        val chatLoadingErrorChatIds = ConcurrentSkipListSet<Long>()
        coroutineScope {
            launch {
                val groups = chatStates.map { view -> view.group }
                // Utility groups, channels and secret P2P chats are not saved as groups. Channels
                // are saved through channelDao below, and secret P2P chats are saved by neither
                // DAO.
                val groupDtos = groups
                    .filter { group ->
                        !group.type.isUtilGroupType() &&
                            !group.isChannel() &&
                            !group.isSecretP2P()
                    }
                    .mapNotNull { group ->
                        try {
                            group.toGroupDto()
                        } catch (e: CancellationException) {
                            // Cancellation is rethrown so the catch-all below cannot swallow
                            // coroutine cancellation.
                            throw e
                        } catch (e: Throwable) {
                            // A failed conversion only flags this chat; the other groups in the
                            // batch are still saved.
                            chatLoadingErrorChatIds.add(group.id)
                            exceptionHandler.handleException(ChatLoadingException(e))
                            null
                        }
                    }
                // Saves only the groups that converted, which may be an empty list.
                groupDao.save(groupDtos)

                val channelDtos = groups
                    .filter { group -> group.isChannel() }
                    .mapNotNull { group ->
                        try {
                            group.toChannelDto()
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Throwable) {
                            chatLoadingErrorChatIds.add(group.id)
                            exceptionHandler.handleException(ChatLoadingException(e))
                            null
                        }
                    }
                // Same per-chat tolerance as groups: failed channels are flagged and left out.
                channelDao.save(channelDtos)
            }

            launch {
                runCatching {
                    // First tries a single bulk sync of all opponents. Any failure falls back to
                    // syncing users one at a time.
                    userPicker.sync(
                        ids = chatStates.mapNotNull { view -> view.opponent?.id }.map(::UserId)
                    )
                }.onFailure {
                    // Bulk sync failed: sync users one by one, skipping those that fail to load
                    chatStates.forEach { userView ->
                        val opponent = userView.opponent ?: return@forEach
                        runCatching { userPicker.sync(UserId(opponent.id)) }
                            .onFailure { e ->
                                if (!e.isLoadingError()) {
                                    // Only loading errors are tolerated. Any other error escapes
                                    // launch, cancels the sibling coroutines and is rethrown from
                                    // processChatStates.
                                    throw e
                                }
                                exceptionHandler.handleException(ChatLoadingException(e))
                                // The chat's group id is flagged, not the user id, so the chat
                                // that references this opponent loses its message and draft.
                                chatLoadingErrorChatIds.add(userView.groupId)
                            }
                    }
                }
            }

            launch {
                val pinnedMessagesToSync = chatStates.flatMap { view ->
                    view.group.pinnedMessages.orEmpty().mapNotNull { entity ->
                        runCatching {
                            // Pins that fail with a loading error are reported and dropped. Unlike
                            // the other steps, this does not flag the chat.
                            entity.toPinMessageDb(userId = entity.userId)
                        }.onFailure { exception ->
                            if (exception.isLoadingError()) {
                                exceptionHandler.handleException(exception)
                            } else {
                                throw exception
                            }
                        }.getOrNull()
                    }
                }

                // One call saves the collected pins for every chat in the batch.
                pinMessageDao.saveAllPinnedMessagesForChats(pinnedMessagesToSync)
            }
        }

        // Chats that failed to load in any step above get no message saved. Their state is still
        // written later with hasLoadingError set.
        val savingMessages = chatStates.filter { view ->
            !view.group.type.isUtilGroupType() &&
                !chatLoadingErrorChatIds.contains(view.groupId)
        }.mapNotNull { view ->
            val message = view.lastMessage ?: return@mapNotNull null
            // If the type cannot be resolved, the chat is flagged here. That keeps it away from
            // the saved-message lookup further down, where its message would be missing.
            val type = try {
                getTypeFromGroupDtoTypeEnum(view.group.type)
                    .toChatStateTypeDb()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                exceptionHandler.handleException(exception)
                chatLoadingErrorChatIds.add(view.groupId)
                return@mapNotNull null
            }

            // A secret chat that cannot be decrypted yet is not saved as a message. Its raw
            // message is kept on the chat state as notSavedLastMessage instead.
            if (!type.isSecretChat || !messageEncryptor.canNotDecryptMessage(view.groupId)) {
                // The opponent is resolved from the account id and the chat type.
                val opponentId = view.group.getOpponentId(environment.accountId, type)
                // A chat-state id is fetched or created first, so the saved message can reference
                // its chat state.
                SavingApiMessageDto(
                    chatStateId = chatStateDao.getOrCreateDraftChatStateId(
                        chatId = view.groupId,
                        opponentId = opponentId,
                        type = type,
                    ),
                    apiMessage = message,
                    // The server's chat states are of chats the account has joined.
                    canBeOutdated = false,
                )
            } else {
                null
            }
        }

        // Only the messages collected above are saved; flagged and undecryptable chats contribute
        // none.
        val savedMessages = messagesSaver.saveMessages(savingMessages)
        // Indexes the saved messages by global id so each chat's last message can be found from
        // its chat id plus message id.
        val savedStateMessages = savedMessages.associateBy { it.globalId!! }

        val chatStateDtos = chatStates.filter { view -> !view.group.type.isUtilGroupType() }.map { view ->
            val hasError = chatLoadingErrorChatIds.contains(view.groupId)
            // Type is resolved a second time. Here a failure yields a null type and the state is
            // still built, for example for a chat with no last message.
            val type = try {
                getTypeFromGroupDtoTypeEnum(view.group.type)
                    .toChatStateTypeDb()
            } catch (exception: CancellationException) {
                throw exception
            } catch (exception: Throwable) {
                exceptionHandler.handleException(exception)
                null
            }

            // An undecryptable secret chat gets neither a saved message nor a draft. Its raw last
            // message goes into notSavedLastMessage.
            if (type?.isSecretChat == true && messageEncryptor.canNotDecryptMessage(view.groupId)) {
                view.toChatStateDb(
                    accountId = environment.accountId,
                    type = type,
                    lastMessage = null,
                    messageDraft = null,
                    hasLoadingError = hasError,
                    notSavedLastMessage = view.lastMessage,
                )
            } else {
                val lastMessage = view.lastMessage
                val messageDb = if (!hasError && lastMessage != null) {
                    // getValue throws if the key is absent. It expects that every unflagged chat
                    // with a last message had that message saved above under this chat id and
                    // message id.
                    savedStateMessages.getValue(GlobalMessageIdDto(view.groupId, lastMessage.id))
                } else {
                    null
                }

                // Drafts of flagged chats are dropped along with their message.
                val db = if (!hasError) {
                    view.draft?.let { draftDto -> draftConverter.convertToDb(view.groupId, draftDto) }
                } else {
                    null
                }

                view.toChatStateDb(
                    accountId = environment.accountId,
                    type = type,
                    lastMessage = messageDb,
                    messageDraft = db,
                    hasLoadingError = hasError,
                )
            }
        }

        // The unread manager returns the states it holds as current. These are compared with the
        // server's states below.
        val actualChatStates = unreadMessagesManager.onNewCounters(chatStateDtos)
        syncWithServerReadMessages(
            actualChatStates = actualChatStates,
            newChatStatesFromServer = chatStateDtos,
        )
    }

    /**
     * Matches each server state to a current state by chatId or, for P2P chats, by opponentId. A
     * read confirmation is sent when the device has no server position to compare against or has
     * seen further. Example: device position 12 and server 9 sends a confirmation; server 15 sends
     * nothing.
     */
    private suspend fun syncWithServerReadMessages(
        actualChatStates: List<ChatStateDto>,
        newChatStatesFromServer: List<ChatStateDto>,
    ) {
        newChatStatesFromServer.forEach { newChatStateFromServer ->
            val actualChatState = actualChatStates.firstOrNull { actualChatStateIt ->
                (newChatStateFromServer.chatId != null && newChatStateFromServer.chatId == actualChatStateIt.chatId) ||
                    (newChatStateFromServer.type == ChatStateDto.Type.P2P && actualChatStateIt.type == ChatStateDto.Type.P2P &&
                        newChatStateFromServer.opponentId != null && newChatStateFromServer.opponentId == actualChatStateIt.opponentId)
            }

            if (actualChatState?.lastSeenMessage?.let { lastSeenMessageOnDevice ->
                    val lastSeenMessageFromServer = newChatStateFromServer.lastSeenMessage

                    lastSeenMessageFromServer == null ||
                        lastSeenMessageOnDevice.position > lastSeenMessageFromServer.position
                } == true
            ) {
                // This is non-null because the condition above required lastSeenMessage.
                val lastSeenMessage = actualChatState.lastSeenMessage!!

                val chatId = actualChatState.chatId
                // A state matched only by opponent may have no chatId. The request needs a group
                // id, so such a chat is skipped.
                if (chatId == null) {
                    return@forEach
                }

                // Requests run on the IO dispatcher one chat at a time, so a slow call delays the
                // rest of the loop.
                withContext(Dispatchers.IO) {
                    try {
                        // Confirms reading up to the device's last seen message, using its id
                        // within the chat.
                        messageControllerApi.confirmMessageRead(
                            confirmMessageReadRequest = ConfirmMessageReadRequest(
                                groupId = chatId,
                                lastMessageId = lastSeenMessage.messageIdInChat,
                            )
                        )
                    } catch (exception: MessageDoesNotExistException) {
                        // does not require handler
                    } catch (exception: CancellationException) {
                        throw exception
                    } catch (exception: Throwable) {
                        // Other failures are reported, and the loop continues with the next chat.
                        exceptionHandler.handleException(exception)
                    }
                }
            }
        }
    }
}
