/*
 * Holds the JSON body for a phone-code sign-in: the number, the code and its hash, the locale and
 * device info, plus an optional workspace id that defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SignInRequest(
    @Json(name = "deviceInfo") var deviceInfo: String,
    @Json(name = "locale") var locale: String,
    @Json(name = "phoneCode") var phoneCode: String,
    @Json(name = "phoneCodeHash") var phoneCodeHash: String,
    @Json(name = "phoneNumber") var phoneNumber: Long,
    @Json(name = "workspaceId") var workspaceId: Long? = null
)
