/*
 * Models an image attachment of a chat message, exposing its preview and file state as StateFlows
 * that can change after the model is built.
 */
package com.selvevik.ui.chat.messages.component.media

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import kotlinx.coroutines.flow.StateFlow

data class ImageUIModel(
    override val chatStateId: ChatStateId,
    override val mediaId: InternalMediaId,
    override val preview: StateFlow<MediaPreviewImage>,
    override val state: StateFlow<File.State>,
) : MediaUIModel {

    // Identity is defined by chat state and media id only; the flows are not compared.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Comparing javaClass means an image never equals another MediaUIModel type, even one with
        // the same chat state and media ids.
        if (javaClass != other?.javaClass) return false

        other as ImageUIModel

        if (chatStateId != other.chatStateId) return false
        if (mediaId != other.mediaId) return false

        return true
    }

    override fun hashCode(): Int {
        var result = chatStateId.hashCode()
        result = 31 * result + mediaId.hashCode()
        return result
    }
}
