/*
 * Request body for release notes; platform is a plain string, and the nested Platform enum holds
 * the string each platform is sent as in value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetReleaseNotesRequest(
    @Json(name = "locale") var locale: String,
    @Json(name = "platform") var platform: String,
    @Json(name = "version") var version: String
) {
    @JsonClass(generateAdapter = false)
    enum class Platform constructor(val value: String) {
        @Json(name = "ANDROID") ANDROID("ANDROID"),
        @Json(name = "IOS") IOS("IOS"),
        @Json(name = "DESKTOP") DESKTOP("DESKTOP"),
        @Json(name = "WEB") WEB("WEB"),
        /**
         * The JSON name and value keep the mixed-case "IOS_VoIP", unlike the all-caps constant
         * name.
         */
        @Json(name = "IOS_VoIP") IOS_VOIP("IOS_VoIP");
    }
}
