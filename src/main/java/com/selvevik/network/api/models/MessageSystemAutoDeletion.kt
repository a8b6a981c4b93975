/*
 * Moshi JSON payload of a user id and a message lifetime, both optional and null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemAutoDeletion(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "messageLifetime")
    val messageLifetime: Long? = null
)
