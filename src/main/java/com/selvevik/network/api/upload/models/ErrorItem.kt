package com.selvevik.network.api.upload.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * "error" is required here. The generated adapter rejects an item without it.
 */
@JsonClass(generateAdapter = true)
data class ErrorItem (
    @Json(name = "error")
    var error: String,

    @Json(name = "field")
    var field: String? = null,

    @Json(name = "message")
    var message: String? = null

) {

}
