package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group me remove event .
 *
 * @param groupId The group id.
 * @param user The user.
 * @param requester The requester.
 */
data class PusherGroupMeRemovePayload(
  @Json(name = "groupId") val groupId: Long,
  @Json(name = "user") val user: User,
  @Json(name = "requester") val requester: User
)
