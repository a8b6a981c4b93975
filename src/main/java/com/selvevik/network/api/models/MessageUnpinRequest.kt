/*
 * Request body that names a pinned message in a group by its group, message and pin ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * generateAdapter makes Moshi codegen build this adapter at compile time rather than by
 * reflection.
 */
@JsonClass(generateAdapter = true)
data class MessageUnpinRequest(
        @Json(name = "groupId") var groupId: Long,
        @Json(name = "messageId") var messageId: Long,
        @Json(name = "pinId") var pinId: Long
)
