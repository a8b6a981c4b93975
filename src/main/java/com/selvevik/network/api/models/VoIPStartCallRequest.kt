package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Contains group id for starting voip call
 */
data class VoIPStartCallRequest(
	@Json(name = "groupId") val groupId: Long
)
