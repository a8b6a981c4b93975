package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param prefix search prefix
 */
@JsonClass(generateAdapter = true)
data class SearchRequest (

    @Json(name = "prefix")
    var prefix: String

)
