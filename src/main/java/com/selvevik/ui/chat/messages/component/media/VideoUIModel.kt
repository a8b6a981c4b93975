/*
 * Holds the display data for one video attachment in a chat message and exposes its preview image
 * and file state as StateFlows through MediaUIModel. Equality and hashing are written by hand over
 * the seven plain fields, so a model whose flows emit new values still counts as the same item.
 */
package com.selvevik.ui.chat.messages.component.media

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import com.selvevik.domain.common.entity.InternalMessageId
import kotlinx.coroutines.flow.StateFlow

data class VideoUIModel(
    override val chatStateId: ChatStateId,
    override val mediaId: InternalMediaId,
    override val preview: StateFlow<MediaPreviewImage>,
    override val state: StateFlow<File.State>,
    val positionInMessage: Long,
    val messageId: InternalMessageId,
    val name: String,
    val sizeInBytes: Long,
    val durationInSeconds: Long,
) : MediaUIModel {

    // The preview and state flows are not part of equality.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        // The javaClass check above rules out null and other types, so this cast cannot fail.
        other as VideoUIModel

        if (chatStateId != other.chatStateId) return false
        if (mediaId != other.mediaId) return false
        if (positionInMessage != other.positionInMessage) return false
        if (messageId != other.messageId) return false
        if (name != other.name) return false
        if (sizeInBytes != other.sizeInBytes) return false
        return durationInSeconds == other.durationInSeconds
    }

    /**
     * This combines exactly the fields that equals compares, so equal models always hash equally.
     */
    override fun hashCode(): Int {
        var result = chatStateId.hashCode()
        result = 31 * result + mediaId.hashCode()
        result = 31 * result + positionInMessage.hashCode()
        result = 31 * result + messageId.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + sizeInBytes.hashCode()
        result = 31 * result + durationInSeconds.hashCode()
        return result
    }
}
