/*
 * One link preview attached to a message in a group. The preview content is a nested MessageLink,
 * and createdAt is a Long.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class GroupUrlPreview(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "previewId") val previewId: Long,
    @Json(name = "preview") val preview: MessageLink,
    @Json(name = "createdAt") val createdAt: Long,
)
