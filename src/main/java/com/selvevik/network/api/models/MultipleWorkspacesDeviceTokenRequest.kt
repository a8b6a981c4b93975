/*
 * Request body that sends one push token with a platform tag for a list of access tokens, using a
 * Moshi-generated adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MultipleWorkspacesDeviceTokenRequest(

    @Json(name = "accessTokens")
    var accessTokens: List<String>,

    @Json(name = "platform")
    var platform: Platform,

    @Json(name = "pushToken")
    var pushToken: String
) {

    @JsonClass(generateAdapter = false)
    enum class Platform(val value: String) {
        @Json(name = "ANDROID") ANDROID("ANDROID"),
        @Json(name = "IOS") IOS("IOS"),
        @Json(name = "DESKTOP") DESKTOP("DESKTOP"),
        @Json(name = "WEB") WEB("WEB"),
        @Json(name = "IOS_VoIP") IOS_VOIP("IOS_VoIP")
    }
}
