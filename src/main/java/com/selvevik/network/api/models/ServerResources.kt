/*
 * Moshi-mapped set of domains, a server name and an origin for one server.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Codegen builds the adapter, and every field is a nullable var defaulting to null, so absent keys
 * stay null and values can be reassigned later.
 */
@JsonClass(generateAdapter = true)
data class ServerResources(
    @Json(name = "apiDomain") var apiDomain: String? = null,
    @Json(name = "fileuploadDomain") var fileuploadDomain: String? = null,
    @Json(name = "pusherDomain") var pusherDomain: String? = null,
    @Json(name = "serverName") var serverName: String? = null,
    @Json(name = "serverOrigin") var serverOrigin: String? = null
)
