/*
 * Moshi JSON payload of a user id and a name, both optional and null when absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemCreate(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "name")
    val name: String? = null
)
