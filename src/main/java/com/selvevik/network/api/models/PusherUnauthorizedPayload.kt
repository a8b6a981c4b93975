/*
 * Moshi-mapped payload whose only field, error, is nullable and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherUnauthorizedPayload(
        @Json(name = "error") val error: String? = null
)
