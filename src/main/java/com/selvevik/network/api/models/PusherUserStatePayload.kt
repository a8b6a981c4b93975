/*
 * Holds a state snapshot decoded by Moshi: a required nextEventStart plus optional lists of group
 * states, messages and events.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Each list defaults to null when its key is absent, so callers must treat null separately from an
 * empty list.
 */
@JsonClass(generateAdapter = true)
data class PusherUserStatePayload(
    @Json(name = "nextEventStart") var nextEventStart: Long,

    @Json(name = "groupStates") var groupStates: List<UserGroupStateView>? = null,

    @Json(name = "p2pMessages")
    var p2pMessages: List<Message>? = null,

    @Json(name = "systemGroupEvents")
    var systemGroupEvents: List<GroupEventEntity>? = null,

    @Json(name = "workspaceEvents")
    var workspaceEvents: List<GroupEventEntity>? = null
)
