/*
 * Describes one user returned by full-text search, mapping each property to the JSON key of the
 * same name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * userId through deleted have no defaults, so every instance must supply them; middleName through
 * foundAt default to null, and phone is held as a Long, not as text.
 */
data class FullTextSearchUserInfo(
    @Json(name = "userId")
    val userId: Long,
    @Json(name = "workspaceId")
    val workspaceId: Long,
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "bot")
    val bot: Boolean,
    @Json(name = "contact")
    val contact: Boolean,
    @Json(name = "deleted")
    val deleted: Boolean,

    @Json(name = "middleName")
    val middleName: String? = null,
    @Json(name = "phone")
    val phone: Long? = null,
    @Json(name = "photo")
    val photo: ResourceRef? = null,
    @Json(name = "jobTitle")
    val jobTitle: String? = null,
    @Json(name = "description")
    val description: String? = null,
    @Json(name = "foundAt")
    val foundAt: Long? = null
)
