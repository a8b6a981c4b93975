/*
 * Moshi-mapped settings in which sid, name, url, clientUrl and link are required strings, while
 * metadata and the two Int limits are nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VcsVideoConferenceSettings(
    @Json(name = "sid") val sid: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "clientUrl") val clientUrl: String,
    @Json(name = "link") val link: String,
    @Json(name = "metadata") val metadata: String? = null,
    @Json(name = "emptyTimeOut") val emptyTimeOut: Int? = null,
    @Json(name = "maxParticipants") val maxParticipants: Int? = null
)
