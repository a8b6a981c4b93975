/*
 * Request body that submits an account process with device info and a user.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Unlike its neighbours it has no generated-adapter annotation, and only inviteCode is optional.
 */
data class SubmitAccountProcessRequest(
	@param:Json(name = "processId") val processId: String,
	@param:Json(name = "deviceInfo") val deviceInfo: String,
	@param:Json(name = "user") val user: SignInUser,
	@param:Json(name = "inviteCode") val inviteCode: String? = null
)
