/*
 * Parsed name and optional contact and job details for a user shown during sign-in.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SignInUser(
    @Json(name = "firstName")
    val firstName: String,
    @Json(name = "lastName")
    val lastName: String,
    @Json(name = "middleName")
    val middleName: String? = null,
    @Json(name = "displayEmail")
    val displayEmail: String? = null,
    @Json(name = "displayPhone")
    val displayPhone: Long? = null,
    @Json(name = "jobTitle")
    val jobTitle: String? = null
)
