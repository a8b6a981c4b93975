package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * All five fields are required, so Moshi rejects JSON in which any of them is missing or null.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfMessageRequest(
    /** Time of creation */
    @Json(name = "creationTime") var creationTime: Long,
    /** Group id for the message to migrate */
    @Json(name = "groupId") var groupId: Long,
    /** Message id to migrate */
    @Json(name = "messageId") var messageId: Long,
    /** User id */
    @Json(name = "userId") var userId: Long,
    /** Workspace id to migrate to */
    @Json(name = "workspaceId") var workspaceId: Long,
)
