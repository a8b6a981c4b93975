/*
 * Reply to an SMS request, carrying only the phoneCodeHash string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendSmsResponse(
    @Json(name = "phoneCodeHash")
    var phoneCodeHash: String,
)
