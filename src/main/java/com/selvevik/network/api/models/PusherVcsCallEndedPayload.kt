/*
 * Describes a call that has ended: event and call ids, group type, end reason and provider as raw
 * strings, plus an optional duration. callDuration is the only nullable field and defaults to
 * null, so it may be missing from the JSON. Every other field is non-null with no default and must
 * be present. The three nested enums list the known string values, and each constant's value
 * equals its name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PusherVcsCallEndedPayload(
    @Json(name = "eventId")
    val eventId: Long,
    

    @Json(name = "callId")
    val callId: Long,
    

    @Json(name = "groupType")
    val groupType: String,
    

    @Json(name = "endCallReason")
    val endCallReason: String,
    

    @Json(name = "provider")
    val provider: String,
    

    @Json(name = "callDuration")
    val callDuration: Long? = null
) {

    /**
     * Two reasons are the initiator cancelling, either directly or by timeout; REJECTED, FINISHED
     * and BUSY are the other outcomes.
     */
    @JsonClass(generateAdapter = false)
    enum class EndCallReason(val value: String) {
        @Json(name = "INITIATOR_CANCELLED") INITIATOR_CANCELLED("INITIATOR_CANCELLED"),
        @Json(name = "INITIATOR_CANCELLED_BY_TIMEOUT") INITIATOR_CANCELLED_BY_TIMEOUT("INITIATOR_CANCELLED_BY_TIMEOUT"),
        @Json(name = "REJECTED") REJECTED("REJECTED"),
        @Json(name = "FINISHED") FINISHED("FINISHED"),
        @Json(name = "BUSY") BUSY("BUSY");
    }

    /**
     * Has the same constants as the answered payload's GroupType; adding a group type to only one
     * of them makes the two lists differ.
     */
    @JsonClass(generateAdapter = false)
    enum class GroupType(val value: String) {
        @Json(name = "GENERAL") GENERAL("GENERAL"),
        @Json(name = "RANDOM") RANDOM("RANDOM"),
        @Json(name = "P2P") P2P("P2P"),
        @Json(name = "GROUP") GROUP("GROUP"),
        @Json(name = "MY") MY("MY"),
        @Json(name = "SYSTEM") SYSTEM("SYSTEM"),
        @Json(name = "WORKSPACE") WORKSPACE("WORKSPACE"),
        @Json(name = "LIMITED") LIMITED("LIMITED"),
        @Json(name = "ME_CONTACTED") ME_CONTACTED("ME_CONTACTED"),
        @Json(name = "INFO_CHANNEL") INFO_CHANNEL("INFO_CHANNEL"),
        @Json(name = "COMMENT") COMMENT("COMMENT"),
        @Json(name = "SECRET_GROUP") SECRET_GROUP("SECRET_GROUP"),
        @Json(name = "SECRET_P2P") SECRET_P2P("SECRET_P2P");
    }

    /**
     * Lists the same three providers as the answered payload.
     */
    @JsonClass(generateAdapter = false)
    enum class Provider(val value: String) {
        @Json(name = "VOICE_RELAY") VOICE_RELAY("VOICE_RELAY"),
        @Json(name = "VIDEO_CONFERENCE") VIDEO_CONFERENCE("VIDEO_CONFERENCE"),
        @Json(name = "NONE") NONE("NONE");
    }
}
