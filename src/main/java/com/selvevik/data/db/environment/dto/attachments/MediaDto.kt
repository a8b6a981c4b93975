/*
 * Describes one media attachment of a message: file metadata, its position, and the ids of its
 * file state and optional thumbnail state. Equality and hashing rest only on chatStateId,
 * internalMessageId, positionInMessage, fileStateId and thumbnailFileStateId, so instances
 * differing only in name, size or globalMessageId compare equal.
 */
package com.selvevik.data.db.environment.dto.attachments

import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto

data class MediaDto(
    val globalMessageId: GlobalMessageIdDto?,
    val chatStateId: Long,
    val internalMessageId: Long,
    val positionInMessage: Long,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val height: Int,
    val width: Int,
    val durationInSeconds: Long? = null,
    val fileStateId: Long,
    val thumbnailFileStateId: Long?,
    val internalId: Long = 0,
) {

    /**
     * A case-sensitive prefix test: true for "image/png", false for "video/mp4" or "Image/png".
     */
    val isImage: Boolean get() = mimeType.startsWith("image")

    /**
     * Takes chatId and messageInChatId from globalMessageId plus this positionInMessage; throws
     * NullPointerException when globalMessageId is null.
     */
    fun requireMediaId(): MediaIdDto {
        with(globalMessageId!!) {
            return MediaIdDto(
                chatId = chatId,
                messageId = messageInChatId,
                positionInMessage = this@MediaDto.positionInMessage,
            )
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as MediaDto
        return chatStateId == other.chatStateId && internalMessageId == other.internalMessageId &&
                positionInMessage == other.positionInMessage &&
                fileStateId == other.fileStateId &&
                thumbnailFileStateId == other.thumbnailFileStateId

    }

    /**
     * Hashes the same five fields as equals, a null thumbnailFileStateId counting as 0.
     */
    override fun hashCode(): Int =
        (((chatStateId.hashCode() * 31 +
         internalMessageId.hashCode()) * 31 +
         positionInMessage.hashCode()) * 31 +
                fileStateId.hashCode()) * 31 +
                (thumbnailFileStateId?.hashCode() ?: 0)

    companion object {

        const val TABLE_NAME = "attachments_media"

    }

}
