/*
 * Moshi payload holding a single nullable user id, defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemJoin (
        @Json(name = "userId") val userId: Long? = null
)
