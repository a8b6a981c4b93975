/*
 * Builds a LinkImage whose fallback letters are the first character of the name.
 */
package com.selvevik.ui.global.search.images

import android.net.Uri

fun buildLinkImage(imageUrl: Uri?, name: String): LinkImage {
    return LinkImage(imageUrl, buildDefaultLetters(name))
}

private fun buildDefaultLetters(name: String): String {
    // An empty name makes first() throw NoSuchElementException.
    return name.first().toString()
}
