/*
 * Response carrying a provider name and a link, both required strings.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class CreateCallLinkResponse(
    @Json(name = "provider") val provider: String,
    @Json(name = "link") val link: String
) {
    /**
     * Because provider is a String, any provider text parses without error; this enum lists three
     * names whose value can be compared against it.
     */
    @JsonClass(generateAdapter = false)
    enum class Provider(val value: String) {
        @Json(name = "VOICE_RELAY") VOICE_RELAY("VOICE_RELAY"),
        @Json(name = "VIDEO_CONFERENCE") VIDEO_CONFERENCE("VIDEO_CONFERENCE"),
        @Json(name = "NONE") NONE("NONE");
    }
}
