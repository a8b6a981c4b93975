/*
 * Names one group and the pinned messages that an unpin JSON event carries.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageUnpinPayload(
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "messages")
    val messages: List<PinMessage>
)
