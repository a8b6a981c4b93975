/*
 * Holds the request body for updating a full profile; Moshi maps each property to the JSON key
 * given by its @Json annotation.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only firstName and lastName are required; the rest default to null.
 */
data class UpdateFullProfileRequest(
    @Json(name = "firstName") val firstName: String,
    @Json(name = "lastName") val lastName: String,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "additionalPhones") val additionalPhones: List<Long>? = null,
    @Json(name = "additionalEmails") val additionalEmails: List<String>? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null
)
