/*
 * Unpin payload with the same shape as the pin payload: a user id, a message id and a pin id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessageSystemUnpin (
        @Json(name = "userId") val userId: Long,
        @Json(name = "messageId") val messageId: Long,
        @Json(name = "pinId") val pinId: Long
)
