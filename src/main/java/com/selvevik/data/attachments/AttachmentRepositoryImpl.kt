/*
 * Resolves a file or media attachment, addressed by chat id and message id (plus position for
 * media), to its internal id. Each method first asks the matching DAO for a stored mapping and
 * returns it at once when found. Otherwise it loads the referenced message through MessageLoader,
 * requires a Loaded result, reads that message with its attachments from MessagesDBSource, and
 * takes the id from it. The overloads without a ChatStateId get one from ChatsPicker first; any
 * missing step ends in an exception, never a null.
 */
package com.selvevik.data.attachments

import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.dao.attachments.FileDao
import com.selvevik.data.db.environment.dao.attachments.MediaDao
import com.selvevik.data.db.environment.dto.attachments.FileIdDto
import com.selvevik.data.db.environment.dto.attachments.MediaIdDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.MessageLoader
import com.selvevik.domain.attachments.AttachmentRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalFileId
import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalFileId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.ReferencedMessageId
import com.selvevik.domain.common.entity.UnknownChatId

import toothpick.InjectConstructor

@InjectConstructor
internal class AttachmentRepositoryImpl(
    private val fileDao: FileDao,
    private val mediaDao: MediaDao,
    private val messagesDBSource: MessagesDBSource,
    private val messageLoader: MessageLoader,
    private val chatsPicker: ChatsPicker
) : AttachmentRepository {
    /**
     * The caller supplies the chat state used for loading the message when the DAO has no mapping.
     */
    override suspend fun getInternalFileId(
        id: GlobalFileId,
        chatStateId: ChatStateId
    ): InternalFileId {
        // Fast path: a non-null id from the DAO returns here, with no message load.
        fileDao.getInternalFileId(
            FileIdDto(
                chatId = id.chatId,
                messageId = id.messageInChat
            )
        )?.let { existingId ->
            return InternalFileId(existingId)
        }

        val referencedMessage = messageLoader.loadMessage(
            id = GlobalMessageId(
                chatId = id.chatId,
                messageIdInChat = id.messageInChat
            ),
            chatStateId = chatStateId
        )

        // Any result other than Loaded throws IllegalArgumentException, and the smart cast lets
        // the next call read internalMessageId.
        require(referencedMessage is ReferencedMessageId.Loaded)

        // The not-null assertion throws NullPointerException if no row exists for the internal
        // message id.
        val message = messagesDBSource.getMessageWithAttachmentsOnce(
            referencedMessage.internalMessageId.value
        )!!

        // A file is keyed only by chat and message, so the message's first file is taken; a
        // message with no files throws NoSuchElementException.
        val internalId = message.files.first().internalId

        return InternalFileId(internalId)
    }

    override suspend fun getInternalMediaId(
        id: GlobalMediaId,
        chatStateId: ChatStateId
    ): InternalMediaId {
        mediaDao.getInternalMediaId(
            MediaIdDto(
                chatId = id.chatId,
                messageId = id.messageInChatId,
                positionInMessage = id.positionInMessage
            )
        )?.let { existingId ->
            return InternalMediaId(existingId)
        }

        val referencedMessage = messageLoader.loadMessage(
            id = GlobalMessageId(
                chatId = id.chatId,
                messageIdInChat = id.messageInChatId
            ),
            chatStateId = chatStateId
        )

        require(referencedMessage is ReferencedMessageId.Loaded)

        val message = messagesDBSource.getMessageWithAttachmentsOnce(
            referencedMessage.internalMessageId.value
        )!!

        // Media is matched by position: position 2 selects the entry whose positionInMessage is 2,
        // and no match throws through the not-null assertion.
        val internalId = message.media.find { it.positionInMessage == id.positionInMessage }!!.internalId

        return InternalMediaId(internalId)
    }

    override suspend fun getInternalFileId(id: GlobalFileId): InternalFileId {
        fileDao.getInternalFileId(
            FileIdDto(
                chatId = id.chatId,
                messageId = id.messageInChat
            )
        )?.let { existingId ->
            return InternalFileId(existingId)
        }

        // With no caller-supplied state, the chat id is wrapped as UnknownChatId and ChatsPicker
        // chooses the ChatStateId; the rest follows the two-argument file overload.
        val chatStateId = chatsPicker.pickChatStateId(
            UnknownChatId(value = id.chatId)
        )

        val referencedMessage = messageLoader.loadMessage(
            id = GlobalMessageId(
                chatId = id.chatId,
                messageIdInChat = id.messageInChat
            ),
            chatStateId = chatStateId
        )

        require(referencedMessage is ReferencedMessageId.Loaded)

        val message = messagesDBSource.getMessageWithAttachmentsOnce(
            referencedMessage.internalMessageId.value
        )!!

        val internalId = message.files.first().internalId

        return InternalFileId(internalId)
    }

    override suspend fun getInternalMediaId(id: GlobalMediaId): InternalMediaId {
        mediaDao.getInternalMediaId(
            MediaIdDto(
                chatId = id.chatId,
                messageId = id.messageInChatId,
                positionInMessage = id.positionInMessage
            )
        )?.let { existingId ->
            return InternalMediaId(existingId)
        }

        // Same picking step as the file overload, then the same load-and-match path as the
        // two-argument media method.
        val chatStateId = chatsPicker.pickChatStateId(
            UnknownChatId(value = id.chatId)
        )

        val referencedMessage = messageLoader.loadMessage(
            id = GlobalMessageId(
                chatId = id.chatId,
                messageIdInChat = id.messageInChatId
            ),
            chatStateId = chatStateId
        )

        require(referencedMessage is ReferencedMessageId.Loaded)

        val message = messagesDBSource.getMessageWithAttachmentsOnce(
            referencedMessage.internalMessageId.value
        )!!

        val internalId = message.media.find { it.positionInMessage == id.positionInMessage }!!.internalId

        return InternalMediaId(internalId)
    }
}
