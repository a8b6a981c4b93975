/*
 * Identifies a call target by user id or phone, both optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class BotVcsStartCallRequest(
    @Json(name = "userId")
    val userId: Long? = null,
    @Json(name = "userPhone")
    val userPhone: String? = null
)
