/*
 * Moshi-mapped notification that messages were deleted, with an onlyForMe flag and optional
 * workspace, user, server, group and initial-message fields.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * onlyForMe is the one required field, and the rest default to null, so a caller can build it with
 * only the keys it has.
 */
data class MessagesDeletedAllNotification (
        @Json(name = "onlyForMe") val onlyForMe: Boolean,
        @Json(name = "workspaceId") val workspaceId: Long? = null,
        @Json(name = "userId") val userId: Long? = null,
        @Json(name = "serverOrigin") val serverOrigin: String? = null,
        @Json(name = "groupId") val groupId: Long? = null,
        @Json(name = "initialMessageId") val initialMessageId: Long? = null,
        @Json(name = "initialMessagePosition") val initialMessagePosition: Long? = null
)
