/*
 * Generic file attachment with its name, byte length, MIME type and a ResourceRef to the stored
 * content.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaFile(
    @Json(name = "fileName") val fileName: String,
    @Json(name = "length") val length: Long,
    @Json(name = "resourceRef") val resourceRef: ResourceRef,
    @Json(name = "mimeType") val mimeType: String,
)
