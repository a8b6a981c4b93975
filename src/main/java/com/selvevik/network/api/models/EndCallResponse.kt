/*
 * Response returning a Long callId, mutable like the request's field.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EndCallResponse(
    @Json(name = "callId")
    var callId: Long,
)
