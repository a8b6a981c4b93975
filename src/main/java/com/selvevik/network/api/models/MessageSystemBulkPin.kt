/*
 * Moshi JSON payload of a user id and a list of message ids, both non-nullable.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemBulkPin(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "messageIds")
    val messageIds: List<Long>
)
