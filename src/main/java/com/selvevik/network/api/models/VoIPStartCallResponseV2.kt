/*
 * Wraps the call configuration returned when a call starts.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class VoIPStartCallResponseV2(
	@Json(name = "callConfig") val callConfig: VoIPStartCallConfig
)
