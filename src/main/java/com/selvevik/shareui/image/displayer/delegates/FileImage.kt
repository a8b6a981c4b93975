package com.selvevik.shareui.image.displayer.delegates

import android.net.Uri

import com.selvevik.shareui.image.displayer.Image

import kotlinx.parcelize.Parcelize

/**
 * mimeType decides whether fileUri is decoded or replaced by the default file icon.
 */
@Deprecated("старый подход, не использовать")
@Parcelize
internal data class FileImage(
    val mimeType: String,
    val fileUri: Uri,
): Image
