/*
 * Describes a media thumbnail by MIME type, an optional URI and a download state that defaults to
 * not downloaded; isVideo checks the MIME prefix.
 */
package com.selvevik.ui.global.search.images

import android.net.Uri

data class MediaImage(
    val mimeType: String,
    val imageUri: Uri?,
    val state: State = State.NOT_DOWNLOAD
) {
    val isVideo: Boolean
        get() {
            return mimeType.startsWith("video")
        }

    enum class State {

        NOT_DOWNLOAD,

        DOWNLOADED,

        DOWNLOADING
    }
}
