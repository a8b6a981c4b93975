/*
 * Moshi JSON model of a user record: deleted, id and workspaceId are required, while every profile
 * field is nullable and defaults to null when the JSON omits it.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws if deleted, id or workspaceId is missing or null; the optional
 * fields keep their null defaults.
 */
@JsonClass(generateAdapter = true)
data class MigrateUserPayload (
    @Json(name = "deleted")
    var deleted: Boolean,

    @Json(name = "id")
    var id: Long,

    @Json(name = "workspaceId")
    var workspaceId: Long,

    @Json(name = "bot")
    var bot: Boolean? = null,

    @Json(name = "description")
    var description: String? = null,

    @Json(name = "email")
    var email: String? = null,

    @Json(name = "firstName")
    var firstName: String? = null,

    @Json(name = "inactive")
    var inactive: Boolean? = null,

    @Json(name = "lastName")
    var lastName: String? = null,

    @Json(name = "phone")
    var phone: String? = null,

    @Json(name = "photo")
    var photo: ResourceRef? = null,

    @Json(name = "username")
    var username: String? = null,

    @Json(name = "workspaceRole")
    var workspaceRole: WorkspaceRoleEnum? = null,
    
) {
    @JsonClass(generateAdapter = false)
    enum class WorkspaceRoleEnum(val value: String){
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER"),
    }
}
