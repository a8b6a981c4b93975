/*
 * One positioned item of a multimedia message, holding an optional image and an optional video.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageMultimedia(
    @Json(name="position")
    val position: Long,
    @Json(name="image")
    val image: MessageMediaImage? = null,
    @Json(name="video")
    val video: MessageMediaVideo? = null
)
