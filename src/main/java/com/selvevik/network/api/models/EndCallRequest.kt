/*
 * Request body naming the call to end by its Long callId, a mutable var.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndCallRequest(
    @Json(name = "callId")
    var callId: Long
)
