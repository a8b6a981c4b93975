/*
 * Request body that sets the voice-message mode as a plain String, so callers pass a
 * VoiceMessageMode constant's value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateUserVoiceMessageModeRequest(
    @Json(name = "voiceMessageMode")
    val voiceMessageMode: String
) {
    /**
     * ALLOWED and RESTRICTED each carry the same text as their name and JSON name.
     */
    @JsonClass(generateAdapter = false)
    enum class VoiceMessageMode(val value: String) {
        @Json(name = "ALLOWED")
        ALLOWED("ALLOWED"),

        @Json(name = "RESTRICTED")
        RESTRICTED("RESTRICTED")
    }
}
