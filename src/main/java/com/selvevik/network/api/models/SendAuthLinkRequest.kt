/*
 * Single mutable email field; @JsonClass asks Moshi codegen to generate its adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SendAuthLinkRequest(
    @Json(name = "email")
    var email: String,
)
