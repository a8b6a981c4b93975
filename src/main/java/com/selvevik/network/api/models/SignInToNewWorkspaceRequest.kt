/*
 * Carries a new-workspace sign-in by email, where every field, locale included, is required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates the adapter, and the JSON keys match the property names.
 */
@JsonClass(generateAdapter = true)
data class SignInToNewWorkspaceRequest(
    @Json(name = "deviceInfo") var deviceInfo: String,
    @Json(name = "email") var email: String,
    @Json(name = "locale") var locale: String,
    @Json(name = "user") var user: SignInUser,
    @Json(name = "verificationCode") var verificationCode: String,
    @Json(name = "workspace") var workspace: SignInWorkspace
)
