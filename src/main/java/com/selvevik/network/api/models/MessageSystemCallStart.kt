/*
 * Moshi JSON payload for a call start, with the initiator id and the provider as a raw String. The
 * nested Provider enum lists known values whose value matches their @Json name, but the field is
 * not checked against it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class MessageSystemCallStart(
    @Json(name = "callInitiatorId")
    val callInitiatorId: Long,
    @Json(name = "provider")
    val provider: String,
) {
    @JsonClass(generateAdapter = false)
    enum class Provider(val value: String) {
        @Json(name = "VOICE_RELAY")
        VOICE_RELAY("VOICE_RELAY"),

        @Json(name = "VIDEO_CONFERENCE")
        VIDEO_CONFERENCE("VIDEO_CONFERENCE"),

        @Json(name = "NONE")
        NONE("NONE");
    }
}
