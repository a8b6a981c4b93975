/*
 * Request body that carries a version's release notes for one locale and platform. A
 * Moshi-generated adapter serializes each property under its @Json name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SaveReleaseNotesRequest (

    @Json(name = "locale")
    var locale: String,

    @Json(name = "notes")
    var notes: List<ReleaseNoteIssue>,

    @Json(name = "platform")
    var platform: PlatformEnum,

    @Json(name = "releasedAt")
    var releasedAt: Long,

    @Json(name = "version")
    var version: String

) {

    /**
    * Values: ANDROID,IOS,DESKTOP,WEB,IOS_VOIP
    */
    @JsonClass(generateAdapter = false)
    enum class PlatformEnum(val value: String){
        @Json(name = "ANDROID") ANDROID("ANDROID"),
        @Json(name = "IOS") IOS("IOS"),
        @Json(name = "DESKTOP") DESKTOP("DESKTOP"),
        @Json(name = "WEB") WEB("WEB"),
        @Json(name = "IOS_VoIP") IOS_VOIP("IOS_VoIP");
    }
}
