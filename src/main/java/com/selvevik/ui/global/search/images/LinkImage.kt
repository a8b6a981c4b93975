/*
 * An optional link image URL, plus letters to show when it is missing or fails to load.
 */
package com.selvevik.ui.global.search.images

import android.net.Uri

data class LinkImage(
        val imageUrl: Uri?,
        val defaultLetters: String
)
