/*
 * Moshi-mapped record of a forwarded message's source: sender, time, originating group and its
 * message id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * Only groupName and homeWorkspaceId default to null; the four Long fields must be supplied.
 */
data class MessageForward(
    // user
    @Json(name = "userId")
    val userId: Long,

    // time point
    @Json(name = "date")
    val date: Long,

    @Json(name = "groupId")
    val groupId: Long,

    @Json(name = "groupMsgId")
    val groupMsgId: Long,

    // optional group name
    @Json(name = "groupName")
    val groupName: String? = null,

    @Json(name = "homeWorkspaceId")
    val homeWorkspaceId: Long? = null,
)
