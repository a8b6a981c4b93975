/*
 * System settings reply holding only an optional contactEmail, defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetSystemSettingsResponse(
    @Json(name = "contactEmail")
    val contactEmail: String? = null
)
