/*
 * Moshi request body with two required, non-null long keys: owner id and workspace id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MigrateMyGroupRequest (

    @Json(name = "ownerId")
    var ownerId: Long,

    @Json(name = "workspaceId")
    var workspaceId: Long

)
