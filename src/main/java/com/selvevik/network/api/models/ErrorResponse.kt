/*
 * Wraps a nullable list of ErrorItem under the errors key, defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class ErrorResponse(
    @param:Json(name = "errors") val errors: List<ErrorItem>? = null,
)
