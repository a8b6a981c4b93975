package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateMessageRequestWrapperOfForwardMessagesRequest(
    /** Time of creation */
    @Json(name = "creationTime") var creationTime: Long,
    /** Id of group where message was forwarded from */
    @Json(name = "fromGroupId") var fromGroupId: Long,
    @Json(name = "messages") var messages: List<Long>,
    /** Id of group where message was forwarded to */
    @Json(name = "toGroupId") var toGroupId: Long,
    /** Id of user forwarding message */
    @Json(name = "userId") var userId: Long,
    /** Migrate workspace id */
    @Json(name = "workspaceId") var workspaceId: Long,
)
