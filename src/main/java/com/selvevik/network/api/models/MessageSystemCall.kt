/*
 * Moshi JSON payload for a call: the initiator id, the end reason and provider as raw strings, and
 * an optional duration. The nested enums list the known strings for those two fields, but the
 * fields stay String, so values outside the enums still decode. To classify one, compare it with
 * an enum constant's value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class MessageSystemCall(
    @Json(name = "callInitiatorId")
    val callInitiatorId: Long,
    @Json(name = "endCallReason")
    val endCallReason: String,
    @Json(name = "provider")
    val provider: String,
    @Json(name = "duration")
    val duration: Long? = null,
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

    @JsonClass(generateAdapter = false)
    enum class EndCallReason(val value: String) {
        @Json(name = "INITIATOR_CANCELLED")
        INITIATOR_CANCELLED("INITIATOR_CANCELLED"),

        @Json(name = "INITIATOR_CANCELLED_BY_TIMEOUT")
        INITIATOR_CANCELLED_BY_TIMEOUT("INITIATOR_CANCELLED_BY_TIMEOUT"),

        @Json(name = "REJECTED")
        REJECTED("REJECTED"),

        @Json(name = "FINISHED")
        FINISHED("FINISHED"),

        @Json(name = "BUSY")
        BUSY("BUSY");
    }
}
