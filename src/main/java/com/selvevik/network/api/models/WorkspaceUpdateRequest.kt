/*
 * JSON body for a workspace update, mapped by Moshi; name is required, while image and description
 * default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WorkspaceUpdateRequest(
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "description") val description: String? = null
)
