/*
 * Moshi maps a user from search results to this record, identified by userId and workspaceId, with
 * name parts and a deleted flag.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The first five properties have no default and must be present, while every later one defaults to
 * null, so photo, profile text, bot and foundAt may be missing.
 */
data class FoundItemUser(
    @Json(name = "userId") val userId: Long,
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "deleted") val deleted: Boolean,

    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "bot") val bot: Boolean? = null,

    @Json(name = "foundAt") val foundAt: Long? = null,
)
