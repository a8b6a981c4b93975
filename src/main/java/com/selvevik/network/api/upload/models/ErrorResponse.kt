package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A null errors list means the field was absent, which is distinct from an empty list.
 */
@JsonClass(generateAdapter = true)
data class ErrorResponse (
    @Json(name = "errors")
    var errors: List<ErrorItem>? = null

) {

}
