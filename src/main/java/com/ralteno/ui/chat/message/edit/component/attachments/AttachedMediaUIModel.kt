/*
 * Holds a media attachment's preview source and optional duration; a null duration hides the
 * duration label.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import com.selvevik.domain.chat.messages.entity.AttachedFileId
import com.selvevik.ui.common.adapter.DisplayableItem

data class AttachedMediaUIModel(
    val id: AttachedFileId,
    val durationInSeconds: Long?,
    val previewImage: MediaImageUIModel
) : DisplayableItem {
    override val itemId: AttachedFileId = id
}
