/*
 * Describes one device media file by its size, type, date, dimensions and optional duration.
 */
package com.selvevik.domain.device.files.entity

import com.selvevik.common.LocalRID

/**
 * Width and height default to 0 when omitted, but durationInSeconds has no default and must always
 * be passed.
 */
data class DeviceFile constructor(
    val id: Int,
    val descriptor: Descriptor,
    val sizeInBytes: Long,
    val mimeType: String,
    val addedDate: Long,
    val width: Int = 0,
    val height: Int = 0,
    val durationInSeconds: Long?
) {

    data class Descriptor(
        val localRID: LocalRID,
        val displayName: String,
        val mimeType: String
    )
}
