/*
 * Moshi model for a workspace profile as the current user sees it, with role, active flag,
 * optional image and invite details. userRole and notificationType are stored as raw strings. The
 * nested enums list the strings those fields are matched against.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only description, image, inviteLink, deleteOn, notificationType and inviteCode may be absent;
 * each falls back to null.
 */
data class WorkspaceProfile(
    @Json(name = "id") val id: Long,
    @Json(name = "name") val name: String,
    @Json(name = "active") val active: Boolean,
    @Json(name = "userRole") val userRole: String,
    @Json(name = "description") val description: String? = null,
    @Json(name = "image") val image: ResourceRef? = null,
    @Json(name = "inviteLink") @Deprecated("This property is deprecated.") val inviteLink: String? = null,
    @Json(name = "deleteOn") val deleteOn: Long? = null,
    @Json(name = "notificationType") val notificationType: String? = null,
    @Json(name = "inviteCode") val inviteCode: String? = null) {

    @JsonClass(generateAdapter = false)
    enum class UserRole(val value: String) {

        @Json(name = "OWNER")
        OWNER("OWNER"),

        @Json(name = "ADMIN")
        ADMIN("ADMIN"),

        @Json(name = "USER")
        USER("USER");
    }

    /**
     * ON and OFF are the strings compared with the notificationType field.
     */
    @JsonClass(generateAdapter = false)
    enum class NotificationType(val value: String) {

        @Json(name = "ON")
        ON("ON"),

        @Json(name = "OFF")
        OFF("OFF");
    }
}
