/*
 * Groups five optional server strings; each is nullable with a null default, so any subset can be
 * set and the rest stay null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PersistedServerResources(
    @Json(name = "apiDomain") val apiDomain: String? = null,
    @Json(name = "pusherDomain") val pusherDomain: String? = null,
    @Json(name = "fileuploadDomain") val fileuploadDomain: String? = null,
    @Json(name = "serverName") val serverName: String? = null,
    @Json(name = "serverOrigin") val serverOrigin: String? = null,
)
