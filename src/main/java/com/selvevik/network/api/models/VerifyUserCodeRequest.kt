/*
 * Carries the JSON body that sends a user code for verification.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All four fields are required and non-null, unlike the nullable fields of VerifyCodeResponse.
 */
@JsonClass(generateAdapter = true)
data class VerifyUserCodeRequest(
    @Json(name = "authWay") var authWay: AuthWay,
    @Json(name = "code") var code: String,
    @Json(name = "hash") var hash: String,
    @Json(name = "userCode") var userCode: String
)
