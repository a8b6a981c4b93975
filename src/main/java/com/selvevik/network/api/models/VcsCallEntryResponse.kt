/*
 * Holds one call-history entry as received from the server, with Moshi mapping each property from
 * the JSON key in its @Json annotation. The ids, start time and the two string codes are required.
 * The group, workspace, join time, duration and peer ids are nullable and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class VcsCallEntryResponse(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "id")
    val id: Long,
    @Json(name = "callStartedAt")
    val callStartedAt: Long,
    @Json(name = "initiatorId")
    val initiatorId: Long,
    @Json(name = "endCallReason")
    val endCallReason: String,
    @Json(name = "callEntryType")
    val callEntryType: String,
    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "workspaceId")
    val workspaceId: Long? = null,
    @Json(name = "joinedAt")
    val joinedAt: Long? = null,
    @Json(name = "callDurationMillis")
    val callDurationMillis: Long? = null,
    @Json(name = "p2pRespondentId")
    val p2pRespondentId: Long? = null,
    @Json(name = "p2pOpponentId")
    val p2pOpponentId: Long? = null
) {

    @JsonClass(generateAdapter = false)
    enum class CallEntryType(val value: String) {
        @Json(name = "P2P")
        P2P("P2P"),

        @Json(name = "VIDEOCONFERENCE")
        VIDEOCONFERENCE("VIDEOCONFERENCE");
    }

    /**
     * Works the same way as CallEntryType. For example, an endCallReason of "BUSY" equals
     * BUSY.value.
     */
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
        BUSY("BUSY")
    }
}
