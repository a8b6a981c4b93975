/*
 * Video attachment read by Moshi from the keys named in each @Json annotation. Six fields are
 * non-null with no default; the thumbnail reference and duration are nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMediaVideo(
        @Json(name = "fileName")
        val fileName: String,
        @Json(name = "width")
        val width: Int,
        @Json(name = "height")
        val height: Int,
        @Json(name = "length")
        val length: Long,
        @Json(name = "resourceRef")
        val resourceRef: ResourceRef,
        @Json(name = "mimeType")
        val mimeType: String,
        @Json(name = "thumbnailResourceRef")
        val thumbnailResourceRef: ResourceRef? = null,
        @Json(name = "duration")
        val duration: Long? = null
)
