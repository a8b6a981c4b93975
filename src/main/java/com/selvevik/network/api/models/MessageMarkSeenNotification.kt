/*
 * Moshi-mapped notification that a message was seen; every field is nullable with a null default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * No id here is guaranteed non-null, so each needs a null check before use.
 */
data class MessageMarkSeenNotification(
    @Json(name = "workspaceId")
    val workspaceId: Long? = null,

    @Json(name = "userId")
    val userId: Long? = null,

    @Json(name = "serverOrigin")
    val serverOrigin: String? = null,

    @Json(name = "groupId")
    val groupId: Long? = null,
    @Json(name = "messageId")
    val messageId: Long? = null,
    @Json(name = "messagePosition")
    val messagePosition: Long? = null,
    @Json(name = "senderId")
    val senderId: Long? = null,
)
