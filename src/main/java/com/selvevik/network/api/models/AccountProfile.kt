/*
 * Describes an account profile as read from or written to JSON through Moshi, with each property
 * mapped to a key of the same name. Five properties are non-null and have no default; the rest are
 * nullable and default to null, so a profile can be built in Kotlin from the required ones alone.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class AccountProfile(
    @Json(name = "id") val id: Long,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "mainAuthWay") val mainAuthWay: AuthWay,
    @Json(name = "contactDataVisibility") @Deprecated("This property is deprecated.") val contactDataVisibility: String,
    @Json(name = "accountSettings") val accountSettings: FullAccountSettings,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null,
    @Json(name = "phone") val phone: Long? = null,
    @Json(name = "externalNumber") val externalNumber: String? = null,
    @Json(name = "externalUser") val externalUser: Boolean? = null,
    @Json(name = "additionalPhones") val additionalPhones: List<Long>? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "additionalEmails") val additionalEmails: List<String>? = null,
    @Json(name = "photoHistory") val photoHistory: PhotoHistory? = null,
    @Json(name = "largePhoto") val largePhoto: ResourceRef? = null,
    @Json(name = "tfaEnabled") val tfaEnabled: Boolean? = null
) {
    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {
        @Json(name = "ALL") ALL("ALL"),
        @Json(name = "HIDE_PHONE") HIDE_PHONE("HIDE_PHONE")
    }
}
