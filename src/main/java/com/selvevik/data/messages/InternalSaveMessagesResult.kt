/*
 * Persists one new message and its attachments, then tells listeners. The message row is saved
 * first because its internal id keys every media, file, poll, voice and contact row. Each
 * attachment is written through its own DAO, and all of them are gathered into one
 * MessageWithAttachmentsDto. That DTO goes to the message source after unread tracking has seen
 * the saved rows.
 */
package com.selvevik.data.messages

import com.selvevik.data.db.app.dto.contact.ContactDto
import com.selvevik.data.db.environment.dao.MessageDao
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageWithAttachmentsDto
import com.selvevik.data.messages.mapper.toDbFile
import com.selvevik.data.messages.mapper.toDbMedia
import com.selvevik.data.messages.mapper.toDbPoll
import com.selvevik.data.messages.mapper.toDbVoice
import com.selvevik.data.messages.mapper.toMessageContact
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

internal suspend fun MessagesSaverImpl.internalSaveMessagesResult(
    dbMessage: MessageDto,
    message: NewMessage,
    chatStateId: ChatStateId,
    fileStateIdForNewVoice: Long?,
    contact: ContactDto?,
    fileStateIdByNewMediaPosition: Map<Long, Long>,
    fileStateIdForNewFile: Long?,
): MessageDao.SavedMessagesResult {
    // Only one message is passed, so first() is that row, and the DAO result is returned unchanged
    // to the caller.
    val result = messageDao.saveMessages(listOf(dbMessage))
    val savedMessage = result.messages.first()
    val internalMessageId = InternalMessageId(savedMessage.internalId)
    val media = mediaDao.insertMediaBaseOnInternalMessageId(
        message.media.map { it.toDbMedia(chatStateId, internalMessageId, fileStateIdByNewMediaPosition) },
    )
    // When the message has a file, fileStateIdForNewFile must be non-null, and the one file is
    // wrapped in a list because the DAO inserts lists.
    val file = message.file
        ?.toDbFile(chatStateId, internalMessageId, fileStateIdForNewFile!!)
        ?.run { listOf(this) }
        ?.let { fileDao.insertFilesBaseOnInternalMessageId(it) }
    val poll = message.poll?.toDbPoll(internalMessageId, message.createdDateInMillis)?.also { pollDao.save(it) }
    // A voice likewise needs fileStateIdForNewVoice to be non-null, and both poll and voice also
    // take the message's creation time.
    val voice = message.voice?.toDbVoice(chatStateId, internalMessageId, fileStateIdForNewVoice!!, message.createdDateInMillis)?.also { voiceDao.save(it) }
    val messageContact = contact?.toMessageContact(internalMessageId)?.also { messageContactDao.save(it) }

    unreadMessagesManager.onMessagesSaved(
        savedMessages = result.messages,
    )
    messagesDBSource.onMessagesSaved(
        listOf(
            MessageWithAttachmentsDto(
                message = savedMessage,
                media = media,
                files = file.orEmpty(),
                poll = poll,
                voice = voice,
                contact = messageContact
            )
        ),
        emptyList(),
    )

    return result
}
