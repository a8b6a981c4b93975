/*
 * Request body carrying only a processId string, serialized through a Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendDisableTfaCodeEmailRequest(
    @Json(name = "processId")
    var processId: String,
)
