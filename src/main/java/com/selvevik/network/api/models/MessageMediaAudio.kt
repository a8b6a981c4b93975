/*
 * Audio attachment: file name, duration, byte length, MIME type and a ResourceRef pointing at the
 * stored file.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaAudio(
    @Json(name = "fileName") val fileName: String,
    @Json(name = "duration") val duration: Long,
    @Json(name = "resourceRef") val resourceRef: ResourceRef,
    @Json(name = "mimeType") val mimeType: String,
    @Json(name = "length") val length: Long,
)
