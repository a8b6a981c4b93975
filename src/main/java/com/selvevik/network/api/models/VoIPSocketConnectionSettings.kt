package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Contains host and network port for a voip call connection
 */
data class VoIPSocketConnectionSettings(
	@Json(name = "addressType") val addressType: String,
	@Json(name = "transportProtocol") val transportProtocol: String,
	@Json(name = "host") val host: String,
	@Json(name = "port") val port: Int
)
