/*
 * Request body that pairs a list of message ids with the one group they belong to.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MessagesRequest(
    @Json(name = "messageIds") val messageIds: List<Long>,
    @Json(name = "groupId") val groupId: Long
)
