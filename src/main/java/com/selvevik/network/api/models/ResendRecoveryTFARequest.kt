/*
 * Moshi's generated adapter writes the hash and an optional locale, which stays null unless the
 * caller sets it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
internal data class ResendRecoveryTFARequest(
        @Json(name = "hash")
        var hash: String,

        @Json(name = "locale")
        var locale: String? = null
)
