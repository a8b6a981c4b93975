/*
 * Moshi JSON payload of a user id and a deletedOn value, both optional and null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemClearAllHistory(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "deletedOn")
    val deletedOn: Long? = null,
)
