/*
 * Request body of phone numbers to invite, each held as a Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InviteViaPhoneRequest(
    @Json(name = "phones")
    var phones: List<Long>
)
