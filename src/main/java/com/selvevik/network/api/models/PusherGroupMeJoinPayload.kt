package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group me join event .
 *
 * @param groupState The group state view.
 * @param user The user.
 */
data class PusherGroupMeJoinPayload(
  @Json(name = "groupState") val groupState: UserGroupStateView,
  @Json(name = "user") val user: User
)
