/*
 * One reaction string with its user id and createdAt value, all required.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageReaction(
    @Json(name = "reaction") val reaction: String,
    @Json(name = "userId") val userId: Long,
    @Json(name = "createdAt") val createdAt: Long
)
