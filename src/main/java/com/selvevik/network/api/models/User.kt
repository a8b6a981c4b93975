/*
 * Describes a workspace user as Moshi reads it from JSON, with each property bound by @Json to the
 * key of the same name. Three properties hold plain strings whose known values the nested enums
 * list, so an unlisted value still parses as text.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only workspaceId, id, inactive and deleted have no default, so they must be present and
 * non-null; every other key may be missing and then stays null.
 */
data class User(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "inactive") val inactive: Boolean,
    @Json(name = "deleted") val deleted: Boolean,
    @Json(name = "phone") val phone: Long? = null,
    @Json(name = "additionalPhones") val additionalPhones: List<Long>? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "additionalEmails") val additionalEmails: List<String>? = null,
    @Json(name = "firstName") val firstName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null,
    @Json(name = "externalUser") val externalUser: Boolean? = null,
    @Json(name = "externalNumber") val externalNumber: String? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "bot") val bot: Boolean? = null,
    @Json(name = "workspaceRole") val workspaceRole: String? = null,
    @Json(name = "contactDataVisibility") val contactDataVisibility: String? = null,
    @Json(name = "tfaEnabled") val tfaEnabled: Boolean? = null,
    @Json(name = "meContactedGroupId") val meContactedGroupId: Long? = null,
    @Json(name = "notificationType") val notificationType: String? = null,
    @Json(name = "privateAccountSettings") val privateAccountSettings: PrivateAccountSettings? = null,
    @Json(name = "photoHistory") val photoHistory: PhotoHistory? = null,
    @Json(name = "largePhoto") val largePhoto: ResourceRef? = null,
    @Json(name = "userSystemGroupId") val userSystemGroupId: Long? = null
) {
    // Each constant's value and @Json name are the same text, so value can be compared directly
    // with the workspaceRole string; reading an unlisted name through this enum fails instead of
    // mapping to a constant.
    @JsonClass(generateAdapter = false)
    enum class WorkspaceRole(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER")
    }

    // Same scheme as WorkspaceRole, for the contactDataVisibility string.
    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {
        @Json(name = "ALL") ALL("ALL"),
        @Json(name = "HIDE_PHONE") HIDE_PHONE("HIDE_PHONE")
    }

    // Same scheme, for the notificationType string.
    @JsonClass(generateAdapter = false)
    enum class NotificationType(val value: String) {
        @Json(name = "ON") ON("ON"),
        @Json(name = "OFF") OFF("OFF")
    }
}
