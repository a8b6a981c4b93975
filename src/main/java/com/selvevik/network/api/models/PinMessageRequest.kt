/*
 * Pairs one group id with a required list of message ids.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PinMessageRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageIds") val messageIds: List<Long>,
)
