package com.selvevik.network.api.models

import com.squareup.moshi.Json

/** Элемент папки «Файлы» */
data class FoundGroupFileV2(
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "file") val file: MessageMediaFile,
    @Json(name = "createdAt") val createdAt: Long
)
