/*
 * Moshi-mapped page of blocked users with a next cursor; either field may be absent and then stays
 * null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GetBlockedUsersResponse(
    @Json(name = "blockedUsers")
    val blockedUsers: List<BlockedUser>? = null,
    @Json(name = "cursor")
    val cursor: String? = null
)
