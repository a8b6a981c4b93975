/*
 * Works out a width-to-height ratio for one media preview image and holds fixed ratio bounds and a
 * default.
 */
package com.selvevik.ui.chat.messages.config

import com.selvevik.ui.chat.messages.component.media.SingleMediaPreviewImage

object MediaPreviewImageRatio {
    const val MIN = 0.35f
    const val MAX = 3.4f
    const val DEFAULT = 1f

    fun computeImageRatio(image: SingleMediaPreviewImage): Float {
        val width = image.width
        val height = image.height
        return when (width == height) {
            true -> 1f
            else -> width?.let { w -> height?.let { h -> w.toFloat() / h } } ?: 1f
        }
    }
}
