/*
 * Moshi model for a peer-to-peer group creation: the group's state plus an optional user id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherGroupCreateP2PPayload(
    @Json(name = "groupState")
    val groupState: UserGroupStateView,
    @Json(name = "userId")
    val userId: Long? = null
)
