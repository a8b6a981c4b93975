/*
 * Models a JSON request that sends a location with optional group, peer, reply and client random
 * ids, and carries no caption or entities.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendLocationRequest(
    @Json(name = "location")
    val location: MessageMediaLocation,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "replyMsgId")
    val replyMsgId: Long? = null,
    @Json(name = "clientRandomId")
    val clientRandomId: Long? = null,
    @Json(name = "peerId")
    val peerId: Long? = null
)
