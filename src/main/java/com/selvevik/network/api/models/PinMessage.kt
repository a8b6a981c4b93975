/*
 * Pairs a message id with a pin id, both required Long values.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PinMessage(
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "pinId") val pinId: Long,
)
