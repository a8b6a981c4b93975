/*
 * Describes a file thumbnail by MIME type, URI and download state, which defaults to not
 * downloaded; the MIME prefix decides whether the file counts as video or image media.
 */
package com.selvevik.ui.global.search.images

import android.net.Uri

data class FileImage(
    val mimeType: String,
    val fileUri: Uri,
    val state: State = State.NOT_DOWNLOAD
) {

    val isVideo: Boolean
        get() {
            // A prefix match, so any subtype such as "video/mp4" counts.
            return mimeType.startsWith("video")
        }

    private val isImage: Boolean
        get() {
            return mimeType.startsWith("image")
        }

    val isMedia: Boolean
        get() {
            return isVideo || isImage
        }

    enum class State {

        NOT_DOWNLOAD,

        DOWNLOADED,

        DOWNLOADING
    }
}
