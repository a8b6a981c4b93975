package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group me add event .
 *
 * @param groupState The group state view.
 * @param user The user.
 * @param requester The requester.
 */
data class PusherGroupMeAddPayload(
  @Json(name = "groupState") val groupState: UserGroupStateView,
  @Json(name = "user") val user: User,
  @Json(name = "requester") val requester: User
)
