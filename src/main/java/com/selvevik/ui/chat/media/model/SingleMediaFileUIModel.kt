/*
 * Models one media file that is either available with its MediaUIModel or unavailable.
 */
package com.selvevik.ui.chat.media.model

sealed interface SingleMediaFileUIModel {
    data class Available(
        val media: MediaUIModel
    ): SingleMediaFileUIModel
    data object Unavailable: SingleMediaFileUIModel
}
