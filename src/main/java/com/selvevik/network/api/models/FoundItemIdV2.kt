/*
 * Pairs an item id with its workspace id for Moshi.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundItemIdV2(
    @Json(name = "id") val id: Long,
    @Json(name = "workspaceId") val workspaceId: Long
)
