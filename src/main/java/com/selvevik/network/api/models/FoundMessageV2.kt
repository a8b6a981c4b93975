/*
 * Moshi maps a search hit to this record, which carries a workspaceId alongside the Message and
 * its SearchMatch list; no field has a default.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundMessageV2(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "message") val message: Message,
    @Json(name = "matches") val matches: List<SearchMatch>
)
