/*
 * JSON body requesting an SMS for a phone number, written by a generated Moshi adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * workspaceId is the only optional field and defaults to null.
 */
@JsonClass(generateAdapter = true)
data class SendSmsRequest(
    @Json(name = "locale")
    var locale: String,
    @Json(name = "phoneCodeHash")
    var phoneCodeHash: String,
    @Json(name = "phoneNumber")
    var phoneNumber: Long,
    @Json(name = "workspaceId")
    var workspaceId: Long? = null,
)
