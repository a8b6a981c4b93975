/*
 * Carries five required Long ids (group, message, workspace, pin, user), each mapped to a JSON key
 * of the same name.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class PinMessageEntity(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "workspaceId") val workspaceId: Long,
    @Json(name = "pinId") val pinId: Long,
    @Json(name = "userId") val userId: Long,
)
