/*
 * Settings for joining a video conference: a JWT, a name, a URL and optional metadata.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class JoinCallByLinkVcsVideoConferenceSettings(
    @Json(name = "jwtToken") val jwtToken: String,
    @Json(name = "name") val name: String,
    @Json(name = "url") val url: String,
    @Json(name = "metadata") val metadata: String? = null,
)
