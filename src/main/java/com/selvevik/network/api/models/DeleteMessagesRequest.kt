/*
 * Request body listing the ids of the messages to delete within one group.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeleteMessagesRequest(
    @Json(name = "messages") val messages: List<Long>,
    @Json(name = "groupId") val groupId: Long
)
