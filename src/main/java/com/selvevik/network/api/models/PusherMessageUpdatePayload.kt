/*
 * Push payload carrying the full Message in its updated form.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageUpdatePayload(
    @Json(name = "message") val message: Message,
)
