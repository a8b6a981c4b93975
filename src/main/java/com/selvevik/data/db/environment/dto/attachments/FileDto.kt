package com.selvevik.data.db.environment.dto.attachments

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

data class FileDto(
    val globalMessageId: GlobalMessageIdDto?,
    val chatStateId: Long,
    val internalMessageId: Long,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val fileStateId: Long,
    val internalId: Long = 0,
) {

    /**
     * Throws NullPointerException when globalMessageId is null; messageInChatId becomes messageId.
     */
    fun requireFileId(): FileIdDto = with(globalMessageId!!) {
        FileIdDto(chatId = chatId, messageId = messageInChatId)
    }

    // internalId is left out of equality, so a copy with the default 0 matches its stored row.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FileDto
        return globalMessageId == other.globalMessageId &&
                chatStateId == other.chatStateId &&
                internalMessageId == other.internalMessageId &&
                name == other.name &&
                sizeInBytes == other.sizeInBytes &&
                creationDateInMillis == other.creationDateInMillis &&
                mimeType == other.mimeType &&
                fileStateId == other.fileStateId
    }

    override fun hashCode(): Int {
        var result = globalMessageId?.hashCode() ?: 0
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + internalMessageId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + mimeType.hashCode()
        result = 31 * result + fileStateId.hashCode()
        return result
    }
}
