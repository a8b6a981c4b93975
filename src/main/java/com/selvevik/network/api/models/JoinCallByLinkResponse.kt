/*
 * Response to joining a call by link, giving the call id, provider text and conference settings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class JoinCallByLinkResponse(
    @Json(name = "callId") val callId: Long,
    @Json(name = "provider") val provider: String,
    @Json(name = "settings") val settings: JoinCallByLinkVcsVideoConferenceSettings,
) {

    /**
     * Each value equals its JSON name, so the provider text can be matched against a Provider's
     * value.
     */
    @JsonClass(generateAdapter = false)
    enum class Provider(val value: String) {
        @Json(name = "VOICE_RELAY")
        VOICE_RELAY("VOICE_RELAY"),
        @Json(name = "VIDEO_CONFERENCE")
        VIDEO_CONFERENCE("VIDEO_CONFERENCE"),
        @Json(name = "NONE")
        NONE("NONE")
    }
}
