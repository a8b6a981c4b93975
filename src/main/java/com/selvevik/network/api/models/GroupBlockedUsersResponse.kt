/*
 * Wraps a group's blocked users; users is null when the key is absent.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GroupBlockedUsersResponse(
    @Json(name = "users")
    var users: List<GroupUserBlockInfo>? = null
)
