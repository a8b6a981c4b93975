/*
 * Request body pairing an AuthWay with a hash; locale is optional and defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class AddSignInTypeRequest(
    @Json(name = "authWay")
    val authWay: AuthWay,
    @Json(name = "hash")
    val hash: String,
    @Json(name = "locale")
    val locale: String? = null
)
