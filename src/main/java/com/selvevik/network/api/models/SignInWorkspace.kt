/*
 * Holds a workspace name with an optional description and photo reference, both null unless
 * supplied.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignInWorkspace(
    @Json(name = "name") val name: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null
)
