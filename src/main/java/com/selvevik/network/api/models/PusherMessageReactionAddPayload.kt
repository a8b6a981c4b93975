/*
 * Push payload for a reaction added to a message: group, message, user and the reaction string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageReactionAddPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "userId") val userId: Long,
    @Json(name = "reaction") val reaction: String,
)
