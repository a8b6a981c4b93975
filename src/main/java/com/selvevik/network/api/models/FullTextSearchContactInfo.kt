/*
 * Describes one contact found by full-text search, as read from JSON. Optional phone, user, avatar
 * and name parts default to null when the JSON omits them.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * type is kept as a raw string, so a value outside Type still parses. Compare it with a constant's
 * value.
 */
data class FullTextSearchContactInfo(@Json(name = "ownerUserId") val ownerUserId: Long, @Json(name = "id") val id: Long, @Json(name = "type") val type: String, @Json(name = "name") val name: String, @Json(name = "phone") val phone: Long? = null, @Json(name = "userId") val userId: Long? = null, @Json(name = "avatarUrl") val avatarUrl: ResourceRef? = null, @Json(name = "middleName") val middleName: String? = null, @Json(name = "lastname") val lastname: String? = null, @Json(name = "foundAt") val foundAt: Long? = null) {
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "UNREGISTERED")
        UNREGISTERED("UNREGISTERED"),
        @Json(name = "ESTABLISHED")
        ESTABLISHED("ESTABLISHED")
    }
}
