/*
 * Wraps a URI that must use the content or file scheme; any other scheme fails construction.
 */
package com.selvevik.common

import android.net.Uri

data class LocalRID(override val uri: Uri) : RID(uri) {
    init {
        require(uri.scheme == "content" || uri.scheme == "file")
    }
}
