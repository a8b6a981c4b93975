/*
 * Moshi-mapped payload holding a userId and a workspaceId, both mutable var Longs.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi codegen generates this class's JSON adapter at build time.
 */
@JsonClass(generateAdapter = true)
data class PusherUserArchivedPayload (

    @Json(name = "userId") var userId:Long,
    @Json(name = "workspaceId") var workspaceId:Long
)
