/*
 * Payload with a user id and a list of removed user ids, both nullable and null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemRemove (
        @Json(name = "userId") val userId: Long? = null,
        @Json(name = "removedUsers") val removedUsers: List<Long>? = null
)
