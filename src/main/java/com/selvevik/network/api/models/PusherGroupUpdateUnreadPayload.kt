package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Like the pin payload, identifies the group by its id alone.
 */
data class PusherGroupUpdateUnreadPayload (
    @Json(name = "groupId")
    val groupId: Long,
    @Json(name = "unread")
    val unread: Boolean
)
