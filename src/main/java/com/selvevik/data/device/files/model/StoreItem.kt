/*
 * Immutable record of one stored file: folder, content Uri, size, MIME type, added time, and
 * optional dimensions and duration.
 */
package com.selvevik.data.device.files.model

import android.net.Uri

data class StoreItem(
    val id: Int,
    val folder: StoreFolder,
    val name: String,
    val path: Uri,
    val sizeInBytes: Long,
    val mimeType: String,
    val addedDate: Long,
    val width: Int = 0,
    val height: Int = 0,
    val durationInSeconds: Long?
)
