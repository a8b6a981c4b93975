/*
 * Applies real-time message events for one environment to the local database and to the
 * unread-messages manager. Each overloaded process method handles one payload type. Several of
 * them first look up the chat state by chat id and drop the event silently when the chat is
 * unknown locally. In secret chats whose messages the encryptor cannot decrypt, incoming messages
 * are reported to the unread manager as not saved instead of being stored. Handlers that write
 * skip positions or drafts directly emit a message-updated event for the environment afterwards so
 * that observers can reload.
 */
package com.soltetix.data.sse.processing

import com.soltetix.data.sse.processing.mapper.DraftConverter
import com.soltetix.data.sse.processing.mapper.toDto
import com.soltetix.data.sse.processing.mapper.toNotSavedMessage
import com.soltetix.data.sse.processing.mapper.toUpdatingApiMessage
import com.selvevik.data.chat.unread.messages.dto.ReadStateDto
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dto.isSecretChat
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSource
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessagesSaver
import com.selvevik.data.messages.MessagesUpdater
import com.selvevik.data.messages.dto.SavingApiMessageDto
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.mapper.network.toRawMessageDb
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.Message
import com.selvevik.network.api.models.PusherMessageConfirmAnyReadPayload
import com.selvevik.network.api.models.PusherMessageConfirmReadPayload
import com.selvevik.network.api.models.PusherMessageDeleteDraftPayload
import com.selvevik.network.api.models.PusherMessageDeletePayload
import com.selvevik.network.api.models.PusherMessagePayload
import com.selvevik.network.api.models.PusherMessageSaveDraftPayload
import com.selvevik.network.api.models.PusherMessageUpdatePayload
import com.selvevik.network.api.models.PusherMessagesDeleteCompletelyPayload
import com.selvevik.network.api.models.PusherMessagesDeletePayload
import com.selvevik.network.api.models.PusherStartMessagesAutoDeletionJobPayload

import toothpick.InjectConstructor

/**
 * Toothpick builds this class through its constructor. The environment decides whose read
 * confirmations are ignored and which environment receives update events.
 */
@InjectConstructor
class MessageEventsProcessor(
    private val environment: Environment,
    private val messagesSaver: MessagesSaver,
    private val messagesUpdater: MessagesUpdater,
    private val unreadMessagesManager: UnreadMessagesManager,
    private val chatStateDao: ChatStateDao,
    private val messageEncryptor: MessageEncryptor,
    private val draftConverter: DraftConverter,
    private val chatStateDBSource: ChatStateDBSource,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    private val messagesDBSource: MessagesDBSource,
) {

    /**
     * No chat-state lookup happens here: the chat id, the global message ids and the init time go
     * straight to the database source.
     */
    suspend fun process(payload: PusherStartMessagesAutoDeletionJobPayload) {
        messagesDBSource.updateAutoDeleteInitTime(
            chatId = payload.groupId,
            globalMessageIds = payload.messageIds,
            initTimeInMillis = payload.initTime
        )
    }

    /**
     * Messages are grouped by chat, so there is one chat-state lookup per chat. At most one update
     * event is emitted, however many chats changed.
     */
    suspend fun process(payload: PusherMessagesDeleteCompletelyPayload) {
        var isUpdateAppeared = false

        payload.messages
            .groupBy { groupedMessages -> groupedMessages.groupId }
            .forEach { (messagesGroupId, groupedMessages) ->
                val chatStateId = chatStateDao.getChatStateIdByChatId(messagesGroupId)
                // Chats with no local state store nothing, but their messages are still passed to
                // the unread manager below.
                if (chatStateId != null) {

                    // Positions are deduplicated before storing. For example, positions 4, 4 and 7
                    // are passed as {4, 7}. The returned flag says whether anything changed for
                    // this chat.
                    val isAppearedUpdate = messagesDBSource.saveSkipMessages(
                        chatStateId = chatStateId,
                        positions = groupedMessages
                            .map { it.position }
                            .toSet(),
                    )

                    if (isAppearedUpdate) {
                        isUpdateAppeared = true
                    }
                }
            }

        // Receives every message in the payload, including those whose chat had no state.
        unreadMessagesManager.onAutoDeletedMessagesAppeared(payload.messages.map { it.toDto() })

        if (isUpdateAppeared) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
    }

    /**
     * When the payload carries the read message, the full read state with counter and message is
     * recorded. Otherwise only the id and position are confirmed.
     */
    suspend fun process(payload: PusherMessageConfirmReadPayload) {
        val message = payload.message
        if (message != null) {
            unreadMessagesManager.onNewReadState(
                readStateDto = ReadStateDto(
                    messageId = GlobalMessageIdDto(
                        chatId = payload.groupId,
                        messageInChatId = payload.messageId,
                    ),
                    messagePosition = payload.messagePosition,
                    counter = payload.counter.toInt(),
                    message = message.toRawMessageDb(),
                )
            )
        } else {
            unreadMessagesManager.onMessageConfirmRead(
                messageId = GlobalMessageIdDto(
                    chatId = payload.groupId,
                    messageInChatId = payload.messageId,
                ),
                messagePosition = payload.messagePosition,
            )
        }

        // A confirmation from the own account updates unread state only. The opponent's seen id
        // moves only when another user read the message.
        if (environment.accountId.value == payload.userId) return

        chatStateDao.updateOpponentSeenId(
            chatId = payload.groupId,
            opponentSeenId = payload.messageId,
        )
    }

    /**
     * Reads by the own account are ignored here, because this value tracks what the other side has
     * seen.
     */
    suspend fun process(payload: PusherMessageConfirmAnyReadPayload) {
        if (environment.accountId.value == payload.userId) return

        chatStateDao.updateOpponentSeenId(
            chatId = payload.groupId,
            opponentSeenId = payload.messageId,
        )
    }

    /**
     * Messages from a deletion event go through the same batch save path as new messages.
     */
    suspend fun process(payload: PusherMessagesDeletePayload) {
        saveMessages(payload.messages)
    }

    suspend fun process(payload: PusherMessageDeletePayload) {
        // An unknown chat drops the event without any report.
        val chatState = chatStateDao.getChatStateByChatIdOnce(payload.message.groupId) ?: return

        // This check also appears in the update handler and in saveMessages, so a change to the
        // secret-chat rule must be made in all three places.
        if (chatState.isSecretChat && messageEncryptor.canNotDecryptMessage(payload.message.groupId)) {
            unreadMessagesManager.onMessageNotSavedAppeared(
                message = payload.message.toNotSavedMessage(
                    accountId = environment.accountId.value,
                    chatStateId = chatState.internalId,
                )
            )
            return
        }

        // The chat's messagesCanBeOutdated flag is passed along with the message to the saver.
        messagesSaver.saveMessage(
            SavingApiMessageDto(
                chatStateId = chatState.internalId,
                apiMessage = payload.message,
                canBeOutdated = chatState.messagesCanBeOutdated,
            )
        )
    }

    /**
     * Edits follow the same lookup and secret-chat check as deletions but go through the updater,
     * not the saver.
     */
    suspend fun process(payload: PusherMessageUpdatePayload) {
        val chatState = chatStateDao.getChatStateByChatIdOnce(payload.message.groupId) ?: return

        if (chatState.isSecretChat && messageEncryptor.canNotDecryptMessage(payload.message.groupId)) {
            unreadMessagesManager.onMessageNotSavedAppeared(
                message = payload.message.toNotSavedMessage(
                    accountId = environment.accountId.value,
                    chatStateId = chatState.internalId,
                )
            )
            return
        }

        messagesUpdater.updateMessage(
            savingUpdateMessage = payload.message.toUpdatingApiMessage(
                chatStateId = chatState.internalId,
                canBeOutdated = chatState.messagesCanBeOutdated,
            )
        )
    }

    suspend fun process(payload: PusherMessagePayload) {
        saveMessages(payload.messages)
    }

    suspend fun process(payload: PusherMessageSaveDraftPayload) {
        // A payload without a group id is ignored.
        val chatId = payload.group?.id ?: return
        val chatState = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return

        // Drafts of undecryptable secret chats are dropped without a not-saved report and without
        // an update event.
        if (chatState.isSecretChat && messageEncryptor.canNotDecryptMessage(chatId)) {
            return
        }

        val draft = payload.draft?.let {
            draftConverter.convertToDb(
                chatId = chatId,
                api = it,
            )
        }

        val draftMessage = draft?.message

        // A missing draft or a draft without message text deletes the stored draft. Missing
        // formatting is stored as empty.
        if (draft != null && draftMessage != null) {
            chatStateDBSource.updateDraft(
                chatStateId = chatState.internalId,
                draftFormatting = draft.formatting.orEmpty(),
                draftMessageText = draftMessage
            )
        } else {
            chatStateDBSource.deleteDraft(chatStateId = chatState.internalId)
        }

        // Emitted on both the update and the delete branch.
        messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
    }

    /**
     * Deletes by chat id with no chat-state lookup and no secret-chat check, and always emits the
     * event.
     */
    suspend fun process(payload: PusherMessageDeleteDraftPayload) {
        chatStateDBSource.deleteDraftByChatId(chatId = payload.group.id)

        messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
    }

    /**
     * One lookup per chat. Unknown chats contribute nothing, undecryptable secret chats are
     * reported message by message, and the rest are flattened into a single save call. For
     * example, three messages in known chat A and two in undecryptable secret chat B give two
     * not-saved reports and one save of three messages. The saver is called even when the list is
     * empty.
     */
    private suspend fun saveMessages(messages: List<Message>) {
        messages
            .groupBy { it.groupId }
            .mapNotNull { (chatId, messages) ->
                val chatState = chatStateDao.getChatStateByChatIdOnce(chatId) ?: return@mapNotNull null

                if (chatState.isSecretChat && messageEncryptor.canNotDecryptMessage(chatId)) {
                    messages.forEach {
                        unreadMessagesManager.onMessageNotSavedAppeared(
                            message = it.toNotSavedMessage(
                                accountId = environment.accountId.value,
                                chatStateId = chatState.internalId,
                            )
                        )
                    }

                    return@mapNotNull null
                }

                messages.map {
                    SavingApiMessageDto(
                        chatStateId = chatState.internalId,
                        apiMessage = it,
                        canBeOutdated = chatState.messagesCanBeOutdated,
                    )
                }
            }.flatten()
            .let { messages ->
                messagesSaver.saveMessages(messages = messages)
            }
    }
}
