/*
 * Describes one media item in a message: its ids, position, name, size, MIME type, dimensions and
 * optional duration. It also carries two StateFlows that hold the current preview and file state
 * as they change. equals and hashCode are hand-written so that only the fixed fields decide
 * equality. A Media therefore stays equal to itself and keeps one hash while its preview or state
 * updates.
 */
package com.selvevik.domain.attachments.entity

import com.selvevik.common.RID
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

public data class Media(
    val internalId: InternalMediaId,
    val messageId: InternalMessageId,
    val chatStateId: ChatStateId,
    val positionInMessage: Long,
    val name: String,
    val sizeInBytes: Long,
    val creationDateInMillis: Long,
    val mimeType: String,
    val preview: StateFlow<RID>,
    val height: Int,
    val width: Int,
    val durationInSeconds: Long? = null,
    val state: StateFlow<File.State>,
) {

    /**
     * The check is case-sensitive: "image/png" gives true, while "IMAGE/PNG" or "video/mp4" give
     * false.
     */
    val isImage: Boolean = mimeType.startsWith("image")

    // The preview and state flows are left out of equality and hashing.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Media

        if (internalId != other.internalId) return false
        if (messageId != other.messageId) return false
        if (chatStateId != other.chatStateId) return false
        if (positionInMessage != other.positionInMessage) return false
        if (name != other.name) return false
        if (sizeInBytes != other.sizeInBytes) return false
        if (creationDateInMillis != other.creationDateInMillis) return false
        if (mimeType != other.mimeType) return false
        if (height != other.height) return false
        if (width != other.width) return false
        if (durationInSeconds != other.durationInSeconds) return false

        // Two media that differ only in their preview or state flows reach this point and count as
        // equal.
        return true
    }

    /**
     * Folds in the same fields that equals compares, as 31 * result + hash for each, so equal
     * Media always get equal hashes.
     */
    override fun hashCode(): Int {
        var result = internalId.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + chatStateId.hashCode()
        result = 31 * result + positionInMessage.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + creationDateInMillis.hashCode()
        result = 31 * result + mimeType.hashCode()
        // Int fields are added directly, since an Int is its own hash.
        result = 31 * result + height
        result = 31 * result + width
        // A null duration adds 0, so a missing duration still hashes consistently.
        result = 31 * result + (durationInSeconds?.hashCode() ?: 0)
        return result
    }
}
