/*
 * Provides chat operations for one environment: it exposes chat lists as flows and creates,
 * updates, joins, leaves and deletes groups, channels, secret and comment chats. Most writes call
 * GroupSpaceControllerApi first and only then change local state through the DAOs or
 * ChatStateDBSource, so local data changes only after the server call returns. Group and channel
 * removals are also recorded in ChatRemovedDataSource, tagged with this environment. Creation and
 * update work is handed to action classes and helper functions that receive this repository, which
 * is why several dependencies are internal rather than private. Join and ownership transfer turn
 * known failures into result values instead of exceptions.
 */
package com.selvevik.data.chats

import com.selvevik.common.LocalRID
import com.selvevik.common.RemoteRID
import com.selvevik.common.exception.EditedUserDoesNotExistInGroupException
import com.selvevik.common.exception.GroupDoesNotExistException
import com.selvevik.common.exception.GroupUnableToJoinException
import com.selvevik.common.ktx.toFile
import com.selvevik.data.chats.dto.ChatRemovedDto
import com.selvevik.data.chats.mapper.toAvailableChatFromDb
import com.selvevik.data.chats.mapper.toDb
import com.selvevik.data.chats.source.ChatRemovedDataSource
import com.selvevik.data.chats.source.SecretChatEventSource
import com.selvevik.data.db.environment.dao.ChannelDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.GroupDao
import com.selvevik.data.db.environment.dao.PublicChatDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.CHANNEL
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.COMMENTS
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.DRAFT_STATE
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.LOADING_ERROR
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.P2P
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.SAVED
import com.selvevik.data.db.environment.dto.ChatStateDto.Type.SECRET_P2P
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.NotificationTypeDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.files.FileUploader
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.chat.entity.AvailableChat
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.entity.JoinGroupResult
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.entity.UpdateChannel
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.apis.WorkspaceSpaceControllerApi
import com.selvevik.network.api.models.CreateCommentGroupRequest
import com.selvevik.network.api.models.GroupRequest
import com.selvevik.network.api.models.TransferOwnershipRequest
import com.selvevik.network.api.models.UpdateGroupNotificationRequest
import com.selvevik.network.ktx.isNetworkException

import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

import com.selvevik.domain.chat.entity.AvailableChannel
import com.selvevik.domain.chat.entity.AvailableGroup
import com.selvevik.domain.chat.entity.Channel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.rx2.rxSingle

import toothpick.InjectConstructor

/**
 * Dependencies marked internal are read by the action classes and helper functions that are given
 * this instance, so narrowing their visibility breaks those callers.
 */
@InjectConstructor
class EnvironmentChatsRepositoryImpl(
    private val environment: Environment,
    internal val chatStateDao: ChatStateDao,
    internal val groupControllerApi: GroupSpaceControllerApi,
    private val workspaceControllerApi: WorkspaceSpaceControllerApi,
    private val groupDao: GroupDao,
    private val channelDao: ChannelDao,
    private val publicChatDao: PublicChatDao,
    private val chatLoader: ChatLoader,
    internal val chatsPicker: ChatsPicker,
    private val messagesDBSource: MessagesDBSource,
    private val messageEncryptor: MessageEncryptor,
    private val secretChatEventSource: SecretChatEventSource,
    private val secretChatDeleter: SecretChatDeleter,
    private val chatStateDBSource: ChatStateDBSource,
    private val chatRemovedDataSource: ChatRemovedDataSource,
    internal val fileUploader: FileUploader,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource
) : EnvironmentChatsRepository {

    /**
     * Both secret chat event flows are passed straight through from SecretChatEventSource without
     * filtering.
     */
    override val secretChatAppearedEvents: Flow<ChatId>
        get() = secretChatEventSource.secretChatAppearedEvents
    override val secretChatDeletedEvents: Flow<ChatId>
        get() = secretChatEventSource.secretChatDeletedEvents

    /**
     * Each read of this property asks the picker for a new flow, so separate collectors get
     * separate flows.
     */
    override val trackedChats: Flow<List<ChatState>>
        get() = chatsPicker.pickTrackedChatsState()

    /**
     * Yields public chats that the user does not already track, updating whenever the tracked
     * chats or the public list change.
     */
    override val availableChats: Flow<List<AvailableChat>>
        get() {
            val trackedChatsFlow = chatsPicker.pickTrackedChatsState()
            // Emits cached public chats first, then the ones synced from the server
            val publicChatsFlow = flow {
                // The joined flag for each cached chat comes from a one-off chat state lookup by
                // its group id; a missing state counts as not joined.
                emit(publicChatDao.getAll().map {
                    it.toAvailableChatFromDb(chatStateDao.getChatStateByChatIdOnce(it.groupId)?.isJoined == true)
                })
                // Server entries that toDb maps to null are dropped, and the rest are synced into
                // the DAO before being emitted. If this request throws, the flow fails after the
                // cached list has already been emitted.
                workspaceControllerApi.getPublicGroups()
                    .mapNotNull { it.toDb() }
                    .also { publicChatDao.sync(it) }
                    .map { it.toAvailableChatFromDb(chatStateDao.getChatStateByChatIdOnce(it.groupId)?.isJoined == true) }
                    .also { emit(it) }
            }
            // Only Group and Channel states contribute ids to filter by. For example, tracked ids
            // {5} and public chats with ids 5 and 7 give a list holding only chat 7.
            return combine(
                trackedChatsFlow.map { chatStates ->
                    chatStates.mapNotNull { state ->
                        when (val chat = state.chat) {
                            is Group -> chat.id
                            is Channel -> chat.id
                            else -> null
                        }
                    }.toSet()
                },
                publicChatsFlow,
                transform = { trackedChatIds, publicChats ->
                    publicChats.filter { chat ->
                        when (chat) {
                            is AvailableGroup -> chat.id
                            is AvailableChannel -> chat.id
                        } !in trackedChatIds
                    }
                }
            )
        }

    /**
     * If no chat state exists for this chat id, nothing is deleted and no error is raised.
     */
    override suspend fun deleteChat(chatId: ChatId) {
        chatStateDao.getChatStateByChatIdOnce(chatId.value)
            ?.let { deleteChat(it.internalId, chatId.value, it.type) }
    }

    /**
     * The behaviour is chosen by the stored chat state type; only group, channel and secret P2P
     * chats can be deleted here.
     */
    private suspend fun deleteChat(chatStateId: Long, chatId: Long, chatStateType: ChatStateDto.Type) {
        when (chatStateType) {
            GROUP, CHANNEL -> {
                withContext(Dispatchers.IO) {
                    // The server delete runs before markNotJoined, so if the request throws, the
                    // chat stays marked as joined locally.
                    groupControllerApi.deleteGroup(GroupRequest(chatId))
                }
                chatStateDBSource.markNotJoined(chatId)
            }
            SECRET_P2P -> {
                // The early return skips recording a removed chat, which happens only for groups
                // and channels.
                secretChatDeleter.deleteSecretChat(chatStateId, chatId)
                return
            }
            // Every other type, including saved, P2P and comments chats, throws
            // IllegalStateException.
            SAVED,
            P2P,
            COMMENTS, LOADING_ERROR, DRAFT_STATE -> throw IllegalStateException("Unsupported chat type ${chatStateType.name}")
        }
        chatRemovedDataSource.addRemovedChat(ChatRemovedDto(chatId, environment))
    }

    /**
     * A chat state without a chat id is left untouched and nothing is deleted.
     */
    override suspend fun deleteChat(chatStateId: ChatStateId) {
        val chatState = chatStateDao.getChatStateOnce(chatStateId.value)
        chatState.chatId?.let { deleteChat(chatStateId.value, it, chatState.type) }
    }

    override suspend fun leaveChat(chatId: ChatId) {
        // The server leave, the not-joined mark and the removal record run in that order on IO, so
        // a failed request leaves local state unchanged.
        withContext(Dispatchers.IO) {
            groupControllerApi.leaveGroup(GroupRequest(chatId.value))
            chatStateDBSource.markNotJoined(chatId.value)
            chatRemovedDataSource.addRemovedChat(ChatRemovedDto(chatId.value, environment))
        }
    }

    /**
     * Performs the same three steps as leaveChat but without switching dispatcher, so it runs on
     * the caller's context.
     */
    override suspend fun leaveGroup(id: GroupId) {
        groupControllerApi.leaveGroup(GroupRequest(id.value))
        chatStateDBSource.markNotJoined(id.value)
        chatRemovedDataSource.addRemovedChat(ChatRemovedDto(id.value, environment))
    }

    /**
     * Each subscription runs pickSavedChatStateId again on the Rx io scheduler; nothing is cached
     * between subscriptions.
     */
    override val savedChatStateIdRx: Single<ChatStateId>
        get() = rxSingle { chatsPicker.pickSavedChatStateId() }.subscribeOn(Schedulers.io())

    override suspend fun getSavedChatStateId(): ChatStateId {
        return chatsPicker.pickSavedChatStateId()
    }

    override suspend fun createGroup(chat: NewGroup): ChatStateId = withContext(Dispatchers.IO) {
        // CreateGroupAction receives this repository so it can reach the API, DAOs and uploader it
        // needs.
        CreateGroupAction(chat, this@EnvironmentChatsRepositoryImpl).run()
    }


    override suspend fun createChannel(channel: NewChannel): ChatStateId = withContext(Dispatchers.IO) {
        CreateChannelAction(channel, this@EnvironmentChatsRepositoryImpl).run()
    }

    override suspend fun createSecretP2P(opponentId: UserId): ChatStateId {
        // New keys are generated before the request because their value is sent to the server by
        // CreateSecretP2PAction.
        val sessionKey = messageEncryptor.generateNewKeys()
        val response = withContext(Dispatchers.IO) {
            CreateSecretP2PAction(this@EnvironmentChatsRepositoryImpl, sessionKey.value, opponentId).run()
        }

        // Keys are bound to the chat only when this account is the creator and the server echoed
        // back the same public key. Otherwise no keys are bound here.
        if (response.creatorId == environment.accountId.value && sessionKey.value == response.groupPubKey) {
            messageEncryptor.bindChatWithKeys(response.groupId, sessionKey.value)
        }

        // getOrCreateSecretP2PState returns the existing state id when one already exists for this
        // opponent and group.
        return ChatStateId(chatStateDao.getOrCreateSecretP2PState(opponentId.value, response.groupId, null))
    }

    override suspend fun createCommentsChat(
        chatStateIdOfCommentedMessage: ChatStateId,
        commentedMessageId: InternalMessageId
    ): ChatStateId = withContext(Dispatchers.IO) {
        val commentedChatId = chatsPicker.pickChatId(chatStateIdOfCommentedMessage)
        // The commented message must already have a global id; a null value throws
        // NullPointerException before any request is sent.
        val commentedMessageGlobalId = messagesDBSource.getGlobalId(commentedMessageId.value)!!
        val response = groupControllerApi.createCommentGroup(
            CreateCommentGroupRequest(commentedChatId.value, commentedMessageGlobalId)
        )
        // The server reply must contain a group id, or NullPointerException is thrown after the
        // comment group has been created remotely.
        val chatId = response.groupId!!
        val chatStateId = chatStateDao.getOrCreateCommentsStateId(chatId, null)
        // Links the commented message to its new comments chat and state, so later reads of that
        // message find its comments.
        messagesDBSource.updateMessageCommentsChatId(commentedMessageId.value, chatId, chatStateId)

        // A message update event is emitted only when the commented message belongs to a Group,
        // not to a Channel or another chat kind.
        val commentedChatState = chatsPicker.pickChatState(commentedChatId).first()
        if (commentedChatState.chat is Group) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
        ChatStateId(chatStateId)
    }

    override suspend fun updateChannel(channel: UpdateChannel) {
        // The channel must already be cached locally; otherwise NullPointerException is thrown
        // before any upload.
        val oldChannel = channelDao.getChannelOnce(channel.id.value)!!
        // A local image is uploaded first so that the update request carries a remote id. A remote
        // id is passed through unchanged, and null passes null.
        val imageRID = when (val image = channel.image) {
            is LocalRID -> fileUploader.uploadImage(image.toFile())
            is RemoteRID -> image
            null -> null
        }
        withContext(Dispatchers.IO) {
            updateChannelBody(channel, imageRID, oldChannel)
        }
    }

    override suspend fun updateGroup(group: UpdateGroup) {
        // Follows the same steps as updateChannel: the cached group must exist, and a local image
        // is uploaded before the IO update.
        val oldGroup = groupDao.getGroupOnce(group.id.value)!!
        val imageRID = when (val image = group.image) {
            is LocalRID -> fileUploader.uploadImage(image.toFile())
            is RemoteRID -> image
            null -> null
        }
        withContext(Dispatchers.IO) {
            updateGroupBody(group, imageRID, oldGroup)
        }
    }

    override suspend fun joinToGroup(groupId: GroupId): JoinGroupResult {
        try {
            // A group that is not cached or has no invite code gets its code from the server.
            val code = Ref.ObjectRef<String>()
            // The code is held in a Ref so that joinToGroupGroupInviteResult can replace it with
            // the one fetched from the server.
            code.element = groupDao.getGroupOnce(groupId.value)?.inviteCode.orEmpty()
            val groupInviteResult = withContext(Dispatchers.IO) {
                joinToGroupGroupInviteResult(code, this@EnvironmentChatsRepositoryImpl, groupId)
            }
            // A missing group id in the reply, or a missing chat state, ends in
            // NullPointerException, which reaches the Throwable branch below.
            val chatStateId = groupInviteResult.groupId?.let { chatsPicker.pickChatStateId(GroupId(it)) }
            // The joined state is written locally only after the server accepted the join, with
            // the USER role.
            chatStateDao.markJoinedByChatStateId(chatStateId!!.value, GroupRoleDto.USER)
            return JoinGroupResult.Success
        } catch (e: GroupUnableToJoinException) {
            return JoinGroupResult.Failure.CHAT_ACCESS_RESTRICTIONS
        } catch (e: Throwable) {
            // Network failures become CONNECTION_PROBLEM; any other throwable propagates to the
            // caller.
            if (e.isNetworkException()) return JoinGroupResult.Failure.CONNECTION_PROBLEM
            else throw e
        }
    }

    override suspend fun updateChatStateNotification(chatId: ChatId, isEnabled: Boolean): Unit =
        withContext(Dispatchers.IO) {
            // The request and database changes live in updateChatStateNotificationBody, which uses
            // the two mapping helpers below to pick the network and database values.
            updateChatStateNotificationBody(
                chatId,
                isEnabled
            )
        }

    override suspend fun transferOwnership(chatId: ChatId, userId: UserId): TransferOwnershipResult {
        return withContext(Dispatchers.IO) {
            try {
                groupControllerApi.transferOwnership(TransferOwnershipRequest(chatId.value, userId.value))
                TransferOwnershipResult.Success
            } catch (e: EditedUserDoesNotExistInGroupException) {
                TransferOwnershipResult.Failure.USER_NOT_EXIST_IN_CHAT
            } catch (e: Throwable) {
                if (e.isNetworkException()) {
                    TransferOwnershipResult.Failure.CONNECTION_PROBLEM
                } else {
                    throw e
                }
            }
        }
    }

    override suspend fun getAppNewsChatStateId(): ChatStateId? {
        return try {
            // The app news chat has a fixed id
            chatLoader.loadChatOrError(UnknownChatId(-11L))
        } catch (exception: Exception) {
            // GroupDoesNotExistException is rethrown, while any other Exception yields null.
            // Errors that are not Exceptions are not caught.
            if (exception is GroupDoesNotExistException) {
                throw exception
            }
            null
        }
    }

    /**
     * Maps the flag to the request enum's string value, ON for true and OFF for false.
     */
    internal fun getNotificationTypeNetwork(isEnabled: Boolean): String =
        if (isEnabled) UpdateGroupNotificationRequest.NotificationType.ON.value
        else UpdateGroupNotificationRequest.NotificationType.OFF.value

    /**
     * Maps the same flag to the stored notification type, so network and database use matching ON
     * and OFF values.
     */
    internal fun getNotificationTypeDb(isEnabled: Boolean): NotificationTypeDto =
        if (isEnabled) NotificationTypeDto.ON
        else NotificationTypeDto.OFF
}
