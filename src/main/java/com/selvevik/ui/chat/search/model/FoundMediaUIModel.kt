/*
 * Wraps found media with its preview as a list item keyed by media id and dated by creation time.
 */
package com.selvevik.ui.chat.search.model

import com.selvevik.domain.common.entity.GlobalMediaId
import com.selvevik.domain.search.entity.FoundMedia
import com.selvevik.ui.common.adapter.DisplayableItem

data class FoundMediaUIModel(val media: FoundMedia, val preview: FoundMediaImage) :
        DisplayableItem,
        DateProvider {

    override val itemId: GlobalMediaId = media.id
    override val dateInMillis: Long = media.creationDateInMillis

    /**
     * True when the MIME type starts with "video", for example "video/mp4". The value is
     * recomputed on each read.
     */
    val isVideo: Boolean
        get() = media.mimeType.startsWith("video")
}
