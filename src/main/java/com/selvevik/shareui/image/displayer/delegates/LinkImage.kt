/*
 * Parcelable link preview: optional image Uri plus the link URL.
 */
package com.selvevik.shareui.image.displayer.delegates

import android.net.Uri

import com.selvevik.shareui.image.displayer.Image

import kotlinx.parcelize.Parcelize

@Deprecated("старый подход, не использовать")
@Parcelize
internal data class LinkImage(
    val image: Uri?,
    val linkUrl: String,
): Image
