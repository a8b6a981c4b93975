/*
 * A generated Moshi adapter decodes this payload; JSON without a messages key fails to decode.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PusherMessageUnhideGroupPayload(
    @Json(name = "messages")
    var messages: List<Message>
)
