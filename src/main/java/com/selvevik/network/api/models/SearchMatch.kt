/*
 * Search hit that gives the matched field name and its list of Segment values.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SearchMatch(

    @Json(name = "field")
    val field: String,

    @Json(name = "segments")
    val segments: List<Segment>
)
