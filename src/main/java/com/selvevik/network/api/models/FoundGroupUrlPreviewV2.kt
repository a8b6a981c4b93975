/*
 * Holds one link preview tied to a workspace, group and message, with Moshi mapping each property
 * to its same-named JSON key.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class FoundGroupUrlPreviewV2(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "previewId") val previewId: Int,
    @Json(name = "preview") val preview: MessageLink,
    @Json(name = "createdAt") val createdAt: Long
)
