/*
 * One gallery entry that locates media by group, message and media id, with a Long creation time;
 * image and video are both optional and default to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class MediaGalleryItem(
    @Json(name = "groupId") val groupId: Long,
    @Json(name = "messageId") val messageId: Long,
    @Json(name = "mediaId") val mediaId: Long,
    @Json(name = "createdAt") val createdAt: Long,
    @Json(name = "image") val image: MessageMediaImage? = null,
    @Json(name = "video") val video: MessageMediaVideo? = null
)
