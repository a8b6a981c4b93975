/*
 * Moshi's generated adapter maps a release-notes JSON body to a version name, a millisecond
 * timestamp and its list of note issues.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ReleaseNotesResponse(
        @Json(name = "dateInMillis")
        var dateInMillis: Long,

        @Json(name = "notes")
        var notes: List<ReleaseNoteIssue>,

        @Json(name = "versionName")
        var versionName: String
)
