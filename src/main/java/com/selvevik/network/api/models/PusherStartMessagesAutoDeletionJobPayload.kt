/*
 * Moshi-mapped payload with a group id, a list of message ids and an initTime Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherStartMessagesAutoDeletionJobPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageIds") val messageIds: List<Long>,
    @Json(name = "initTime") val initTime: Long
)
