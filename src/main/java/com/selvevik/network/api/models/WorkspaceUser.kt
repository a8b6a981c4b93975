/*
 * Describes how a workspace member's profile, together with the workspace it belongs to, is
 * decoded from JSON with Moshi. The first nine properties are required, and the rest default to
 * null when their key is absent. Role and contact visibility arrive as plain strings, and the
 * nested enums list the same literals without being tied to those fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class WorkspaceUser(
    @Json(name = "id") val id: Long,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "authWay") val authWay: AuthWay,
    // OWNER | ADMIN | USER
    @Json(name = "role") val role: String,
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "workspaceName") val workspaceName: String,
    @Json(name = "workspaceInviteLink") val workspaceInviteLink: String,
    // ALL | HIDE_PHONE
    @Json(name = "contactDataVisibility") val contactDataVisibility: String,
    @Json(name = "inviteCode") val inviteCode: String,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null,
    @Json(name = "phone") val phone: Long? = null,
    @Json(name = "additionalPhones") val additionalPhones: List<Long>? = null,
    @Json(name = "email") val email: String? = null,
    @Json(name = "additionalEmails") val additionalEmails: List<String>? = null,
    @Json(name = "workspaceDescription") val workspaceDescription: String? = null,
    @Json(name = "workspaceImage") val workspaceImage: ResourceRef? = null,
    @Json(name = "workspaceActive") val workspaceActive: Boolean? = null,
    @Json(name = "workspaceDeleteOn") val workspaceDeleteOn: Long? = null,
    @Json(name = "tfaEnabled") val tfaEnabled: Boolean? = null
) {
    @JsonClass(generateAdapter = false)
    enum class ContactDataVisibility(val value: String) {
        @Json(name = "ALL") ALL("ALL"),
        @Json(name = "HIDE_PHONE") HIDE_PHONE("HIDE_PHONE")
    }

    /**
     * These are the same literals the role string carries, but the role field stays a String, so
     * converting it to a Role is left to callers.
     */
    @JsonClass(generateAdapter = false)
    enum class Role(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER")
    }
}
