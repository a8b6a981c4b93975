/*
 * Moshi model naming the workspace and group of a dearchived group, both optional.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PusherGroupDearchivePayload(
    @Json(name = "workspaceId")
    val workspaceId: Long? = null,
    @Json(name = "groupId")
    val groupId: Long? = null
)
