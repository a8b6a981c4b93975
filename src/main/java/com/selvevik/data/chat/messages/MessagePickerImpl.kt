/*
 * Turns stored message rows into domain Message objects, either once or as a flow that maps the
 * rows again on each database change. Looking up a message by its global id checks the local
 * database first and falls back to the message loader. User messages carry live StateFlows for
 * read status, pinned state and reactions, each fed by that message's database row. Read status
 * also follows the chat state, which comes from the tracked-chats cache when the chat is in it and
 * from the DAO otherwise. The heavier mapping runs on Dispatchers.Default through task objects
 * that receive this instance and call back into its internal members.
 */
package com.selvevik.data.chat.messages

import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.ktx.catchAll
import com.selvevik.common.ktx.singleStateFlow
import com.selvevik.common.ktx.withState
import com.selvevik.data.attachments.mapper.FileMapper
import com.selvevik.data.attachments.mapper.MediaMapper
import com.selvevik.data.attachments.mapper.PollMapper
import com.selvevik.data.attachments.mapper.VoiceMapper
import com.selvevik.data.attachments.mapper.toEntity
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.PinMessageDao
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.environment.source.ActiveEnvironmentDataSource
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.source.FileStateDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.MessagePicker
import com.selvevik.data.messages.mapper.getReferencedMessage
import com.selvevik.data.messages.mapper.requireUser
import com.selvevik.data.messages.mapper.toEntity
import com.selvevik.data.messages.mapper.toUnsupportedKnownMessage
import com.selvevik.data.messages.mapper.toUserMessage
import com.selvevik.data.messages.mapper.getMessageText
import com.selvevik.data.messages.mapper.network.toEntity
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.ChatItselfSender
import com.selvevik.domain.message.entity.Message
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.domain.message.entity.MessageCommentsByGroup
import com.selvevik.domain.message.entity.MessageForward
import com.selvevik.domain.message.entity.MessageReaction
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.UnsupportedMessage
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.User

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map

import toothpick.InjectConstructor

/**
 * Dependencies are internal rather than private, so the task and flow objects handed this instance
 * can reach them from within the module.
 */
@InjectConstructor
internal class MessagePickerImpl(
    internal val environment: Environment,
    internal val messageLoader: MessageLoader,
    internal val trackedChatsStateDtoCache: TrackedChatsStateDtoCache,
    internal val chatStateDao: ChatStateDao,
    internal val mediaMapper: MediaMapper,
    internal val fileMapper: FileMapper,
    internal val voiceMapper: VoiceMapper,
    internal val pollMapper: PollMapper,
    internal val userPicker: UserPicker,
    internal val messagesDBSource: MessagesDBSource,
    internal val exceptionHandler: ExceptionHandler,
    internal val fileStateDBSource: FileStateDBSource,
    internal val activeEnvironmentDataSource: ActiveEnvironmentDataSource,
    internal val pinMessageDao: PinMessageDao,
) : MessagePicker {

    override suspend fun pickInternalMessageId(
        chatStateId: ChatStateId,
        id: GlobalMessageId
    ): ReferencedMessageId {
        // A row stored under this chat state gives a Loaded result at once, without the loader. A
        // null lookup falls through to messageLoader.loadMessage, whose result is returned
        // unchanged.
        return messagesDBSource.getInternalIdByGlobalIdAndChatStateId(
            chatStateId.value,
            id.messageIdInChat
        )?.let { ReferencedMessageId.Loaded(InternalMessageId(it)) }
            ?: messageLoader.loadMessage(
                id,
                chatStateId
            )
    }

    override fun pick(ids: List<InternalMessageId>): Flow<List<Message>> {
        // The first distinctUntilChanged skips identical database emissions. transformLatest
        // cancels a mapping still in progress when a newer list arrives. The final
        // distinctUntilChanged drops mapped lists that equal the previous one.
        return messagesDBSource.getMessagesWithAttachments(ids.map { it.value })
            .distinctUntilChanged()
            .transformLatest { messagesDto -> MessagePickerPickFlow(this@MessagePickerImpl)(this, messagesDto) }
            .distinctUntilChanged()
    }

    override suspend fun pickOnce(ids: List<InternalMessageId>): List<Message> {
        // Reads the rows once and reuses the list overload, so the one-shot path and the flow path
        // share the same mapping.
        return pick(messagesDBSource.getMessagesWithAttachmentsOnce(ids.map { it.value }))
    }

    /**
     * Switches to Dispatchers.Default, so the mapping does not run on the caller's dispatcher.
     */
    override suspend fun pick(messagesDto: List<MessageWithAttachmentsDto>): List<Message> =
        withContext(Dispatchers.Default) {
            PickMessagesTask(messagesDto, this@MessagePickerImpl)()
        }

    internal suspend fun toMessage(
        message: MessageWithAttachmentsDto,
        referencedUsers: List<User>,
        referencedMessages: List<Message>,
        referencedFileStates: List<FileStateDto>,
    ): Message = withContext(Dispatchers.Default) {
        ToMessageTask(message, referencedUsers, this@MessagePickerImpl, referencedMessages, referencedFileStates)()
    }

    internal fun toUnsupportedKnownMessage(
        message: MessageDto,
        referencedUsers: List<User>
    ): UnsupportedMessage.Known {
        return message.toUnsupportedKnownMessage(
            sender = if (message.senderChatItself) ChatItselfSender else UserSender(
                referencedUsers.requireUser(
                    message.senderId
                )
            )
        )
    }

    /**
     * Builds a UserMessage whose status, pinned and reactions fields are StateFlows, so they keep
     * updating after this call returns.
     */
    internal suspend fun toUserMessage(
        message: MessageWithAttachmentsDto,
        referencedUsers: List<User>,
        referencedMessages: List<Message>,
        referencedFileStates: List<FileStateDto>,
    ): UserMessage {
        // Reads the currently active environment. The !! throws a NullPointerException if no
        // environment is active at this moment.
        val globalspaceId = activeEnvironmentDataSource.activeEnvironment.value.value!!.globalspaceId

        // isEdit depends only on whether an edit date was recorded. The text is built with the
        // referenced users and the active globalspace id.
        return message.message.toUserMessage(
            text = message.message.getMessageText(referencedUsers, globalspaceId),
            state = MessageState(
                isEdit = message.message.editDate != null,
                pinned = trackPinned(message.message),
                status = trackMessageStatus(message.message)
            ),
            reactions = trackReactions(message),
            files = message.files.mapNotNull { fileDto -> fileDto.let { fileMapper.map(it, referencedFileStates) } },
            media = message.media.mapNotNull { fileDto -> mediaMapper.map(fileDto, referencedFileStates) },
            links = message.links.mapNotNull { linkDto -> linkDto.toEntity() },
            contact = message.contact?.let {
                // A contact's user is resolved only when the contact has a userId; otherwise the
                // user is null.
                it.toEntity(user = it.userId?.let(referencedUsers::requireUser))
            },
            poll = message.poll?.let { pollDto -> pollMapper.map(pollDto) },
            voice = message.voice?.let { voiceDto -> voiceMapper.map(voiceDto, referencedFileStates) },
            botButtons = message.botButtons
                .sortedBy { it.positionInMessage }
                .map { it.toEntity() },
            forward = message.message.forward?.let {
                // A forward must carry a userId. The !! throws when a forward row has none.
                MessageForward(referencedUsers.requireUser(it.userId!!))
            },
            repliedMessage = message.message.replyMsgId?.let {
                // The reply is looked up in the same chat state by its in-chat id.
                referencedMessages.getReferencedMessage(
                    chatStateId = message.message.chatStateId,
                    messageInChatId = it
                )
            },
            comments = message.message.commentsChatStateId?.let {
                val chatStateId = ChatStateId(it)
                // The kind of comments depends on the type of the message's own chat, not on the
                // type of the comments chat. first() suspends until that chat state emits.
                when (getChatState(message.message.chatStateId).first().type) {
                    ChatStateDto.Type.GROUP -> MessageCommentsByGroup(
                        commentsChatStateId = chatStateId,
                        numberOfComments = message.message.numberOfComments,
                        hasDraft = message.message.commentsHasDraft
                    )

                    ChatStateDto.Type.CHANNEL -> MessageCommentsByChannel(
                        commentsChatStateId = chatStateId,
                        numberOfComments = message.message.numberOfComments
                    )

                    // These chat types give null, so no comments are attached even when a
                    // commentsChatStateId is stored.
                    ChatStateDto.Type.SAVED, ChatStateDto.Type.COMMENTS,
                    ChatStateDto.Type.P2P, ChatStateDto.Type.SECRET_P2P,
                    ChatStateDto.Type.LOADING_ERROR, ChatStateDto.Type.DRAFT_STATE -> null
                }
            },
            sender = if (message.message.senderChatItself) ChatItselfSender else UserSender(
                referencedUsers.requireUser(
                    message.message.senderId
                )
            )
        )
    }

    private suspend fun trackMessageStatus(message: MessageDto): StateFlow<MessageState.Status> {
        val trackedChatFlow = getChatState(message.chatStateId)
        // This snapshot supplies the chat type, which stays fixed for the life of the returned
        // flow, and the first opponentSeenId.
        val dto = trackedChatFlow.first()

        return if (isMessageRead(
                dto.type,
                message.globalId,
                dto.opponentSeenId,
                message.status
            )
        ) {
            // A message that is already read gets a constant flow, and no database subscription is
            // opened for it.
            singleStateFlow(MessageState.Status.READ)
        } else {
            // Re-evaluates whenever the message row or the opponent's seen id changes. Emissions
            // for a missing row are skipped, errors go to exceptionHandler, and the stored status
            // seeds the state.
            combine(
                messagesDBSource.getMessageWithAttachments(message.internalId).filterNotNull()
                    .map { it.message }
                    .distinctUntilChanged(),
                trackedChatFlow
                    .map { it.opponentSeenId }
                    .distinctUntilChanged()
            ) { messageDto, opponentSeenId ->
                when {
                    isMessageRead(
                        type = dto.type,
                        id = messageDto.globalId,
                        opponentSeenId = opponentSeenId,
                        status = messageDto.status
                    ) -> MessageState.Status.READ

                    else -> messageDto.status.toEntity()
                }
            }
                .catchAll(exceptionHandler)
                .withState(message.status.toEntity())
        }
    }

    private fun trackPinned(message: MessageDto): StateFlow<Boolean> {
        // Follows the row's global id. flatMapLatest switches the pins query whenever the id
        // changes, and a null id is skipped. The result is true while any pin row exists for the
        // message and starts as false.
        return messagesDBSource.getMessageWithAttachments(message.internalId).filterNotNull()
            .map { it.message.globalId }
            .distinctUntilChanged()
            .filterNotNull()
            .flatMapLatest { globalId ->
                pinMessageDao.getMessagePins(globalId.chatId, globalId.messageInChatId)
            }
            .map { pins -> pins.isNotEmpty() }
            .catchAll(exceptionHandler)
            .withState(initValue = false)
    }

    private fun trackReactions(message: MessageWithAttachmentsDto): StateFlow<List<MessageReaction>> {
        // Reactions are mapped against the current account id. The state is seeded from the
        // reactions already in the passed row, so it has a value before the first database
        // emission.
        return messagesDBSource.getMessageWithAttachments(message.message.internalId).filterNotNull()
            .map { it.reactions }
            .distinctUntilChanged()
            .map { it.toEntity(environment.accountId) }
            .catchAll(exceptionHandler)
            .withState(initValue = message.reactions.toEntity(environment.accountId))
    }

    // saved messages count as read once synced, others once the opponent has seen them
    internal fun isMessageRead(
        type: ChatStateDto.Type,
        id: GlobalMessageIdDto?,
        opponentSeenId: Long,
        status: MessageDto.Status
    ): Boolean {
        // Example for a non-saved chat: with messageInChatId 41 and opponentSeenId 42 the message
        // is read; with opponentSeenId 40 it is not. A null id, as for a message with no global id
        // yet, is never read.
        return when (type) {
            ChatStateDto.Type.SAVED -> {
                when (status) {
                    // In a saved chat there is no opponent, so read means synced. Because the when
                    // is exhaustive, adding a new status forces a decision here.
                    MessageDto.Status.SYNC -> true

                    MessageDto.Status.READY_TO_UPLOAD_ATTACHMENT,
                    MessageDto.Status.READY_TO_SEND,
                    MessageDto.Status.FAILED -> false
                }
            }

            else -> id != null && id.messageInChatId <= opponentSeenId
        }
    }

    internal fun getChatState(chatStateId: Long): Flow<ChatStateDto> {
        // May be null when nothing is tracked for this environment; the safe calls below then pick
        // the DAO branch.
        val trackedState = trackedChatsStateDtoCache.get(environment)

        // The source is chosen once, at call time. If the chat enters the cache later, the
        // returned flow still reads from the DAO. On the cache path, emissions that no longer
        // contain this chat are filtered out and do not end the flow.
        return if (trackedState?.value?.find { it.internalId == chatStateId } != null) {
            trackedState.filterNotNull()
                .map { states -> states.find { it.internalId == chatStateId } }
                .filterNotNull()
        } else chatStateDao.getChatState(chatStateId)
            .filterNotNull()
    }
}
