package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Pusher payload data model for group history clear event .
 *
 * @param groupId The group id.
 * @param initialMessageId The initial message id.
 * @param initialMessagePosition The initial message position.
 */
data class PusherGroupHistoryClearPayload(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "initialMessageId") val initialMessageId: Long,
    @Json(name = "initialMessagePosition") val initialMessagePosition: Long
)
