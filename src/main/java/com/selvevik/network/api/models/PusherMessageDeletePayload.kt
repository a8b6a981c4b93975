/*
 * Push payload carrying the full Message that was deleted.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherMessageDeletePayload(
    @Json(name = "message") val message: Message,
)
