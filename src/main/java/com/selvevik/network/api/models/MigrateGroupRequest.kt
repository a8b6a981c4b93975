package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at compile time. The first five fields are required, so a missing
 * or null value fails parsing. The nullable ones default to null when absent.
 */
@JsonClass(generateAdapter = true)
data class MigrateGroupRequest(
    @Json(name = "autoJoin") var autoJoin: Boolean,
    /** Link to join the group */
    @Json(name = "inviteLink") var inviteLink: String,
    /** Group name that is displayed to users */
    @Json(name = "name") var name: String,
    @Json(name = "visible") var visible: Boolean,
    /** Workspace Id */
    @Json(name = "workspaceId") var workspaceId: Long,
    /** Time of group creation */
    @Json(name = "creationTime") var creationTime: Long? = null,
    /** Creator Id */
    @Json(name = "creatorId") var creatorId: Long? = null,
    /** Group description */
    @Json(name = "description") var description: String? = null,
    @Json(name = "image") var image: ResourceRef? = null,
    /** Participant Ids */
    @Json(name = "participantIds") var participantIds: List<Long>? = null,
)
