/*
 * One error entry with a required error string; field and message are nullable and default to
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ErrorItem(
    @Json(name = "error") val error: String,
    @Json(name = "field") val field: String? = null,
    @Json(name = "message") val message: String? = null,
)
