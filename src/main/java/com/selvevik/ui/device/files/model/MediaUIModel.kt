/*
 * Holds one media row's data for mediaDelegate; the id doubles as the list item id, and a null
 * duration hides the label.
 */
package com.selvevik.ui.device.files.model

import com.selvevik.shareui.image.displayer.delegates.MediaImage
import com.selvevik.ui.common.adapter.DisplayableItem

data class MediaUIModel(
    val id: Int,
    val previewImage: MediaImage,
    val isSelected: Boolean,
    val isImage: Boolean,
    val durationInSeconds: Long?,
) : DisplayableItem {
    override val itemId: Int = id
}
