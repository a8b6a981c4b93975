/*
 * Describes one release-note issue with a title, a type and an optional description.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ReleaseNoteIssue (
    @Json(name = "title")
    var title: String,
    @Json(name = "type")
    var type: String, // Type

    @Json(name = "description")
    var description: String? = null,
    ) {
    /**
     * The type field is a raw String, so JSON values other than FEATURE and BUGFIX still parse.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "FEATURE") FEATURE("FEATURE"),
        @Json(name = "BUGFIX") BUGFIX("BUGFIX"),
        }
}
