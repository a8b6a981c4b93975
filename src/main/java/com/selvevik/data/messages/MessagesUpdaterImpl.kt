/*
 * Applies edits to stored messages for one environment and tells listeners when something changed.
 * A local text and formatting edit goes straight through the DB source and then emits an event. An
 * API update takes a longer path: it is mapped to its local internal id, decrypted and merged if
 * it is encrypted, and has its mentioned users synced. It is then written together with its links
 * and bot buttons inside one Room transaction on the IO dispatcher. The event is emitted after
 * that transaction, and only if something was reported as changed.
 */
package com.selvevik.data.messages

import androidx.room.withTransaction
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dao.BotButtonDao
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dao.attachments.LinkDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.dto.ApiUpdateMessageDto
import com.selvevik.data.messages.dto.UpdatingApiMessageDto
import com.selvevik.data.messages.dto.UpdatingLoadedMessageDto
import com.selvevik.data.messages.dto.applySafe
import com.selvevik.data.messages.dto.safeRun
import com.selvevik.data.messages.dto.toLoadedUpdateMessage
import com.selvevik.data.messages.encryption.MessageEncryptor
import com.selvevik.data.messages.encryption.canDecryptMessage
import com.selvevik.data.messages.mapper.network.mapLink
import com.selvevik.data.messages.mapper.network.mergeWith
import com.selvevik.data.messages.mapper.network.toDbBotButton
import com.selvevik.data.messages.mapper.network.toDbMessage
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.models.MessageEncryptedContent
import com.selvevik.network.utils.JsonModelParser
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class MessagesUpdaterImpl(
    private val environment: Environment,
    private val db: EnvironmentDB,
    private val messageDao: MessageDao,
    private val linkDao: LinkDao,
    private val chatStateDao: ChatStateDao,
    private val messageUpdatedEventsDataSource: MessageUpdatedEventsDataSource,
    private val exceptionHandler: ExceptionHandler,
    private val userPicker: UserPicker,
    private val unreadMessagesManager: UnreadMessagesManager,
    private val messagesDBSource: MessagesDBSource,
    private val jsonModelParser: JsonModelParser,
    private val messageEncryptor: MessageEncryptor,
    private val botButtonDao: BotButtonDao,
) : MessagesUpdater {

    override suspend fun updateMessage(
        internalMessageId: Long,
        text: String,
        formatting: List<MessageFormattingDto>
    ) {
        messagesDBSource.updateMessage(
            internalMessageId = internalMessageId,
            text = text,
            formatting = formatting
        )
        // The event is emitted on every call, because the result of the DB write is not checked.
        messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
    }

    override suspend fun updateMessage(rawMessages: UpdatingApiMessageDto) {
        // An update for a message with no local internal id is dropped here, before any decryption
        // or user sync runs.
        val internalId = messagesDBSource.getInternalId(rawMessages.apiUpdateMessage.globalId) ?: return

        val savingLoadedUpdateMessage = unwrap(rawMessages)

        // The mention sync runs inside safeRun with the exception handler, and the value safeRun
        // returns is what gets stored.
        val loadedMessagesWithLoadedCrossReferences = savingLoadedUpdateMessage.safeRun(exceptionHandler) {
            savingLoadedUpdateMessage.loadedUpdateMessage.apiUpdateMessage.loadAttachedUsersForMessage()
        }
        internalUpdateApiMessages(internalId, loadedMessagesWithLoadedCrossReferences)
    }

    /**
     * Stores the updated message, its links and bot buttons, and emits an update event
     * if anything in the database changed.
     */
    private suspend fun internalUpdateApiMessages(
        messageInternalId: Long,
        savingLoadedUpdateMessage: UpdatingLoadedMessageDto,
    ): Unit = withContext(Dispatchers.IO) {
        val isUpdated = db.withTransaction {

            // A comment state id is looked up or created only when the update names a comments
            // chat, with no message lifetime. Otherwise null is passed on to the DB mapping.
            val commentStateId = savingLoadedUpdateMessage.loadedUpdateMessage
                .apiUpdateMessage
                .commentsChatId
                ?.let { commentsChatId ->
                    chatStateDao.getOrCreateCommentsStateId(
                        chatId = commentsChatId,
                        messageLifetime = null
                    )
                }

            val dbMessage = savingLoadedUpdateMessage.toDbMessage(
                internalMessageId = messageInternalId,
                exceptionHandler = exceptionHandler,
                commentsChatStateId = commentStateId,
            )

            // A null result is read below as meaning that the message row itself did not change.
            val updatedMessage = messageDao.updateMessage(dbMessage)

            val links = mapLink(
                savingLoadedUpdateMessage.loadedUpdateMessage.apiUpdateMessage,
                messageInternalId,
            )
            // Links are written through a map with a single entry. They count as changed only when
            // the returned set of updated internal ids is not empty.
            val isLinkUpdated = linkDao.updateLinksByInternalMessageId(
                mapOf(messageInternalId to links)
            ).internalIdsOfUpdatedMessages.isNotEmpty()

            // A null button list becomes an empty list, which is still passed to the DAO.
            val buttons = savingLoadedUpdateMessage.loadedUpdateMessage
                .apiUpdateMessage.inlineMessageButtons
                .orEmpty().toDbBotButton(
                    internalMessageId = messageInternalId
                )
            val isButtonsUpdated = botButtonDao.update(
                internalMessageId = messageInternalId,
                buttons = buttons
            )

            // A changed row always yields true and is reported to the unread manager. If the row
            // did not change, the result is true only when links or buttons changed. For example,
            // with the row, links and buttons unchanged, the result is false and no event is
            // emitted.
            return@withTransaction if (updatedMessage != null) {
                unreadMessagesManager.onMessagesSaved(listOf(updatedMessage))
                messagesDBSource.onMessageUpdated(messageInternalId, updatedMessage, links, buttons)
                true
            } else {
                messagesDBSource.onMessageUpdated(messageInternalId, links, buttons)
                isLinkUpdated || isButtonsUpdated
            }
        }
        // The event is emitted after the transaction has returned, outside the database block.
        if (isUpdated) {
            messageUpdatedEventsDataSource.emitMessageUpdatedEventFor(environment)
        }
    }

    private suspend fun unwrap(rawMessages: UpdatingApiMessageDto): UpdatingLoadedMessageDto {
        // Plaintext updates skip the key lookup entirely.
        val encryptedContent = rawMessages.apiUpdateMessage.encrypted
            ?: return rawMessages.toLoadedUpdateMessage(false)

        // Only the current value of the key flow is read.
        val chatsIdsWithKeys = messageEncryptor.getChatsIdsWithKeys().first()

        // If no key can decrypt this chat, require throws IllegalArgumentException. The exception
        // leaves updateMessage before anything is written.
        require(
            chatsIdsWithKeys.canDecryptMessage(
                chatId = rawMessages.apiUpdateMessage.globalId.chatId
            )
        )

        // Decryption, JSON parsing into MessageEncryptedContent and the merge all run inside
        // applySafe. The decrypted fields are merged into a copy of the API message.
        return rawMessages.applySafe(exceptionHandler) { loadedUpdateMessage ->
            val content = messageEncryptor
                .decrypt(
                    chatId = loadedUpdateMessage.apiUpdateMessage.globalId.chatId,
                    encryptedMessage = encryptedContent
                )

            val temp = jsonModelParser
                .parse(content, MessageEncryptedContent::class.java)

            loadedUpdateMessage.copy(
                apiUpdateMessage = loadedUpdateMessage.apiUpdateMessage.mergeWith(temp)
            )
        }
    }

    /**
     * Only entities that carry a mention trigger a sync. A null entity list syncs nothing, and a
     * user mentioned twice is synced twice.
     */
    private suspend fun ApiUpdateMessageDto.loadAttachedUsersForMessage() {
        this.entities?.forEach { entity ->
            entity.mention?.let {
                loadIfAbsentUser(it.userId)
            }
        }
    }

    /**
     * The raw id is wrapped in UserId and passed to userPicker.sync.
     */
    private suspend fun loadIfAbsentUser(userId: Long) {
        userPicker.sync(UserId(userId))
    }
}
