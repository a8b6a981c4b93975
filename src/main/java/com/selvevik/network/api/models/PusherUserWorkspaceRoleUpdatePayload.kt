/*
 * Carries a user's new role in a workspace, found by user and workspace ids; the role arrives as a
 * plain string.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

data class PusherUserWorkspaceRoleUpdatePayload(
    @Json(name = "userId")
    val userId: Long,
    

    @Json(name = "workspaceId")
    val workspaceId: Long,
    

    @Json(name = "workspaceRole")
    val workspaceRole: String
) {

    /**
     * Each constant's value and JSON name equal its own name, so a raw workspaceRole string can be
     * matched against value.
     */
    @JsonClass(generateAdapter = false)
    enum class WorkspaceRole(val value: String) {
        @Json(name = "OWNER") OWNER("OWNER"),
        @Json(name = "ADMIN") ADMIN("ADMIN"),
        @Json(name = "USER") USER("USER");
    }
}
