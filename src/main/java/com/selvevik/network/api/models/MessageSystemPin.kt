/*
 * Pin payload linking a user id, a message id and a pin id, all required non-null longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemPin (
        @Json(name = "userId") val userId: Long,
        @Json(name = "messageId") val messageId: Long,
        @Json(name = "pinId") val pinId: Long
)
