package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * This has the same fields as the message request plus reaction. All six are required, and an
 * empty reaction string is not rejected here.
 */
@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfReactionRequest(
    /** Time of creation */
    @Json(name = "creationTime") var creationTime: Long,
    /** Group id for the message to migrate */
    @Json(name = "groupId") var groupId: Long,
    /** Message id to migrate */
    @Json(name = "messageId") var messageId: Long,
    /** Reaction for message */
    @Json(name = "reaction") var reaction: String,
    /** UserId making reaction */
    @Json(name = "userId") var userId: Long,
    /** Workspace id to migrate to */
    @Json(name = "workspaceId") var workspaceId: Long,
)
