/*
 * Wraps a URI whose scheme is present, not blank, and neither content nor file.
 */
package com.selvevik.common

import android.net.Uri

data class RemoteRID(override val uri: Uri) : RID(uri) {
    init {
        require(uri.scheme!!.isNotBlank())
        require(uri.scheme != "content")
        require(uri.scheme != "file")
    }
}
