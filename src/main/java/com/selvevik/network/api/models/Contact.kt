/*
 * Moshi model of one contact: owner, id, type and name are required, while phone, userId, avatar
 * ResourceRef, middle name and last name have constructor defaults of null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class Contact(
    @Json(name = "ownerUserId") val ownerUserId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "type") val type: String,
    @Json(name = "name") val name: String,
    @Json(name = "phone") val phone: Long? = null,
    @Json(name = "userId") val userId: Long? = null,
    @Json(name = "avatarUrl") val avatarUrl: ResourceRef? = null,
    @Json(name = "middleName") val middleName: String? = null,
    @Json(name = "lastname") val lastname: String? = null
) {
    /**
     * The type field is a plain String, so parsing never goes through this enum; its value strings
     * equal the JSON names, and generateAdapter = false means no codegen adapter is made for it.
     */
    @JsonClass(generateAdapter = false)
    enum class Type(val value: String) {
        @Json(name = "UNREGISTERED") UNREGISTERED("UNREGISTERED"),
        @Json(name = "ESTABLISHED") ESTABLISHED("ESTABLISHED");
    }
}
