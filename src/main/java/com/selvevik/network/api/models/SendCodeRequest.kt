/*
 * Request body for the send-code call, with a Moshi-generated adapter; workspaceId is optional and
 * defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendCodeRequest(
    @Json(name = "locale")
    var locale: String,
    @Json(name = "phoneNumber")
    var phoneNumber: Long,
    @Json(name = "workspaceId")
    var workspaceId: Long? = null,
)
