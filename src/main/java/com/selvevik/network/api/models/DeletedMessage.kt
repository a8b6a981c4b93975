/*
 * Identifies a deleted message by group, id, position, date and sender. All five are non-null
 * Longs with no defaults.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DeletedMessage(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "id") val id: Long,
    @Json(name = "position") val position: Long,
    @Json(name = "date") val date: Long,
    @Json(name = "senderId") val senderId: Long,
)
