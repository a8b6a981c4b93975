/*
 * Sends a list of token strings whose sign-in types are requested in one call.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetAllSignInTypesForTokensRequest(
    @Json(name = "tokens")
    val tokens: List<String>
)
