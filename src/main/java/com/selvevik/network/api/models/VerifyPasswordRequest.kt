package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Contains user password and process id
 */
data class VerifyPasswordRequest(
	@Json(name = "processId") val processId: String,
	@Json(name = "password") val password: String
)
