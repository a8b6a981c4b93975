/*
 * Moshi JSON payload of a user id and a list of added user ids, both optional and null when
 * absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemAdd(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "addedUsers")
    val addedUsers: List<Long>? = null
)
