/*
 * Moshi model linking a MessageMediaFile to its group and message, plus a createdAt value.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupFile(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "file") val file: MessageMediaFile,
    @Json(name = "createdAt") val createdAt: Long,
)
