/*
 * Moshi request body carrying an auth way, a code and a hash, read and written through a generated
 * adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetWorkspacesRequest(
    @Json(name = "authWay") var authWay: AuthWay,
    @Json(name = "code") var code: String,
    @Json(name = "hash") var hash: String
)
