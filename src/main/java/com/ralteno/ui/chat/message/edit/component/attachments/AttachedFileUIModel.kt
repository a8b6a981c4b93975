/*
 * Holds the name, size and icon data that a non-media attachment row shows, keyed by the
 * attachment id.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import com.selvevik.domain.chat.messages.entity.AttachedFileId
import com.selvevik.ui.common.adapter.DisplayableItem

data class AttachedFileUIModel(
    val id: AttachedFileId,
    val name: String,
    val sizeInBytes: Long,
    val image: FileImageUIModel
) : DisplayableItem {
    override val itemId: AttachedFileId = id
}
