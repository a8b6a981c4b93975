/*
 * Moshi request body assigning a workspace role to a user; the role is sent as a plain string,
 * which the nested enum's values can supply.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class UpdateWorkspaceRoleRequest(
    @Json(name = "userId") val userId: Long,
    @Json(name = "workspaceRole") val workspaceRole: String,
) {
    @JsonClass(generateAdapter = false)
    enum class WorkspaceRole(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER")
    }
}
