/*
 * JSON reply to a workspace update, mapped by Moshi: a Long id plus the request's name, image and
 * description fields, the last two defaulting to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class WorkspaceUpdateResponse(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "description") val description: String? = null
)
