/*
 * Holds one row of the messages table, with its send, deletion and comment state. At construction
 * it checks that related fields agree, so an inconsistent instance cannot be created. The nested
 * enums classify send status, deletion progress and content type. Formatting is filtered against
 * the text each time it is read.
 */
package com.selvevik.data.db.environment.dto.message

import com.selvevik.common.Duration
import com.selvevik.data.db.common.dto.MessageFormattingDto
import com.selvevik.data.db.common.dto.validate
import com.selvevik.data.db.environment.dto.message.system.MessageSystemDto

data class MessageDto(
    val globalId: GlobalMessageIdDto?,

    val chatStateId: Long,
    val senderId: Long,
    val date: Long,
    val position: Long,
    val status: Status,
    val type: Type,
    val replyMsgId: Long? = null,

    val editDate: Long? = null,
    val deleted: Boolean = false,
    val statusDelete: StatusDelete,

    val message: String? = null,
    val formatting: List<MessageFormattingDto>? = null,

    val forward: MessageForwardDto? = null,
    val system: MessageSystemDto? = null,
    val loadingError: Boolean = false,

    val internalId: Long = NOT_SPECIFIED_INTERNAL_ID,
    val canBeOutdated: Boolean,
    val commentsChatId: Long?,
    val commentsChatStateId: Long?,
    val commentsHasDraft: Boolean,
    val numberOfComments: Long,
    val senderChatItself: Boolean,
    val isFirstMessageInChat: Boolean,
    val skipped: Boolean,
    val lifetime: Duration?,
    val autoDeleteInitTimeInMillis: Long?,
    val selectedBotButton: SelectedBotButtonDto?,
) {

    init {
        // Deletion is recorded twice: deleted is true exactly when the system payload carries
        // messageDeleted. Any mismatch throws IllegalStateException, so both must be set together.
        check(deleted == (system?.messageDeleted != null))
        // Every DELETED_SYNC state counts as deleted, so deleted = false together with
        // DELETED_SYNC_FAILED fails here.
        check(deleted == (statusDelete != StatusDelete.NOT_DELETED))
        // A comments chat id needs its chat state id. Unlike the checks above, a failure here
        // throws IllegalArgumentException.
        if (commentsChatId != null) {
            requireNotNull(commentsChatStateId)
        }
        // A selected bot button is only allowed on SELECT_BOT_BUTTON messages.
        check(selectedBotButton == null || type == Type.SELECT_BOT_BUTTON)
    }

    enum class Status {
        READY_TO_UPLOAD_ATTACHMENT,
        READY_TO_SEND,
        SYNC,
        FAILED
    }

    enum class StatusDelete {
        NOT_DELETED,
        DELETED_SYNC,
        DELETED_SYNC_FAILED,
        DELETED_SYNC_READY,
        DELETED_SYNC_IN_PROGRESS
    }

    enum class Type {
        FILE,
        IMAGE,
        IMAGES,
        VIDEO,
        VOICE,
        VIDEOS,
        MULTIMEDIA,
        CONTACT,
        TEXT,
        SYSTEM,
        UNSUPPORTED_KNOWN,
        UNSUPPORTED,
        CLEANED,
        POLL,
        SELECT_BOT_BUTTON,
    }

    enum class AttachmentsType {
        NONE,
        IMAGE,
        VIDEO,
        VOICE,
        FILE,
        MULTIMEDIA,
        POLL,
        CONTACT,
    }

    /**
     * This is not stored: it is recomputed on every access by validating formatting against
     * message.
     */
    val onlyValidFormatting: List<MessageFormattingDto>?
        get() = formatting.validate(message)

    companion object {
        const val TABLE_NAME = "messages"
        const val COLUMN_INTERNAL_ID = "internalId"

        // Default for internalId when the caller passes none.
        const val NOT_SPECIFIED_INTERNAL_ID = 0L
    }

}
