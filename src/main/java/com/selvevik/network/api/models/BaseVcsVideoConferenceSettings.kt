/*
 * Video conference settings for a call, including a JWT, participant limits and connection URL;
 * only metadata may be absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BaseVcsVideoConferenceSettings(
	@Json(name = "sid") val sid: String,
	@Json(name = "jwtToken") val jwtToken: String,
	@Json(name = "name") val name: String,
	@Json(name = "emptyTimeOut") val emptyTimeOut: Int,
	@Json(name = "maxParticipants") val maxParticipants: Int,
	@Json(name = "url") val url: String,
	@Json(name = "link") val link: String,
	@Json(name = "metadata") val metadata: String? = null
)
