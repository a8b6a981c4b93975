/*
 * Request for the messages around a target message in a group, with optional counts on each side.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Limits left null are left out of the JSON, because Moshi skips null values unless serializeNulls
 * is set.
 */
data class MessagesAroundRequest(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "targetId") val targetId: Long,
    @Json(name = "prevMessagesLimit") val prevMessagesLimit: Int? = null,
    @Json(name = "nextMessagesLimit") val nextMessagesLimit: Int? = null
)
