/*
 * Moshi request body that needs owner, peer and workspace ids, and the generated adapter fails
 * parsing if any is missing.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateP2pRequest (

    @Json(name = "ownerId")
    var ownerId: Long,

    @Json(name = "peerId")
    var peerId: Long,

    @Json(name = "workspaceId")
    var workspaceId: Long

)
