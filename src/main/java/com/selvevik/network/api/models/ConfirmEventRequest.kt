/*
 * Moshi codegen body naming a group and the id of the last received event; fields are var, so they
 * can be reassigned after construction.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmEventRequest(
    @Json(name = "groupId") var groupId: Long,
    @Json(name = "lastReceivedEventId") var lastReceivedEventId: Long
)
