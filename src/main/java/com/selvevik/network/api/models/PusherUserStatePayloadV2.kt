/*
 * Same shape as PusherUserStatePayload plus a groupEvents list, decoded by a Moshi-generated
 * adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * A missing nextEventStart fails parsing, while any absent list stays null rather than empty, so
 * consumers must null-check each one.
 */
@JsonClass(generateAdapter = true)
data class PusherUserStatePayloadV2(

    @Json(name = "nextEventStart") var nextEventStart: Long,

    @Json(name = "groupEvents")
    var groupEvents: List<GroupEventEntity>? = null,

    @Json(name = "groupStates") var groupStates: List<UserGroupStateView>? = null,

    @Json(name = "p2pMessages")
    var p2pMessages: List<Message>? = null,

    @Json(name = "systemGroupEvents")
    var systemGroupEvents: List<GroupEventEntity>? = null,

    @Json(name = "workspaceEvents")
    var workspaceEvents: List<GroupEventEntity>? = null
)
