/*
 * Describes one group member as decoded from JSON: numeric id, names, role text and optional
 * profile details such as photo, job title, bot flag and phone.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * userId, firstName and role have no defaults, so a payload must supply them; every other field is
 * null when absent.
 */
data class GroupParticipant(
    @Json(name = "userId") val userId: Long,
    @Json(name = "firstName") val firstName: String,
    @Json(name = "role") val role: String,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "lastName") val lastName: String? = null,
    @Json(name = "photo") val photo: ResourceRef? = null,
    @Json(name = "description") val description: String? = null,
    @Json(name = "jobTitle") val jobTitle: String? = null,
    @Json(name = "bot") val bot: Boolean? = null,
    @Json(name = "phone") val phone: Long? = null
) {
    /**
     * Each constant's value repeats its JSON name, so the plain role string can be matched against
     * value.
     */
    @JsonClass(generateAdapter = false)
    enum class Role(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER"),
        @Json(name = "BOT") BOT("BOT")
    }
}
