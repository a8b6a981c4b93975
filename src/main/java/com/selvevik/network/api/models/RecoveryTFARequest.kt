/*
 * Two-factor recovery request body: a required hash and an optional locale, null by default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class RecoveryTFARequest (
    @Json(name = "hash")
    var hash: String,
    @Json(name = "locale")
    var locale: String? = null,
)
