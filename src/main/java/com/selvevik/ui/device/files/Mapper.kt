/*
 * Maps device files and folders to the picker's UI models, with selection supplied by the caller.
 */
package com.selvevik.ui.device.files

import com.selvevik.common.ktx.toUri
import com.selvevik.domain.device.files.entity.DeviceFile
import com.selvevik.domain.device.files.entity.DeviceFolder
import com.selvevik.shareui.image.displayer.delegates.MediaImage
import com.selvevik.ui.device.files.model.FolderUIModel
import com.selvevik.ui.device.files.model.MediaUIModel

fun DeviceFile.toUIMedia(isSelected: Boolean) = MediaUIModel(
    this.id,
    MediaImage(descriptor.localRID.toUri()),
    isSelected,
    mimeType.startsWith("image"),
    this.durationInSeconds
)

fun DeviceFolder.toUI(isSelected: Boolean) = FolderUIModel(
    id = this.id,
    name = this.name,
    isSelected = isSelected
)
