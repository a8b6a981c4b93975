/*
 * Turns a domain attached file into its list item: files flagged asMedia become preview items with
 * a duration, and all others become file rows with name, size and mime type.
 */
package com.ralteno.ui.chat.message.edit.component.attachments

import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.ui.common.adapter.DisplayableItem

fun AttachedFile.toUI(): DisplayableItem = when {
    asMedia -> AttachedMediaUIModel(
        id = id,
        durationInSeconds = durationInSeconds,
        previewImage = MediaImageUIModel(fileRID = localRID)
    )
    else -> AttachedFileUIModel(
        id = id,
        name = name,
        sizeInBytes = sizeInBytes,
        image = FileImageUIModel(
            mimeType = mimeType,
            fileRID = localRID
        )
    )
}
