/*
 * Request body that updates the contact with the given id, where only the name is required and the
 * other fields default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Because phone is a Long, a leading zero or plus sign in a number cannot be kept.
 */
data class UpdateContactRequest(
    @Json(name = "id")
    val id: Long,

    @Json(name = "name")
    val name: String,

    @Json(name = "phone")
    val phone: Long? = null,

    @Json(name = "avatarUrl")
    val avatarUrl: ResourceRef? = null,

    @Json(name = "middleName")
    val middleName: String? = null,

    @Json(name = "lastname")
    val lastname: String? = null
)
