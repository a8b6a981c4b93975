package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group me leave event .
 *
 * @param groupId The group id.
 * @param user The user.
 */
data class PusherGroupMeLeavePayload(
  @Json(name = "groupId") val groupId: Long,
  @Json(name = "user") val user: User
)
