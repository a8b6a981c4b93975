/*
 * Request body for sending a sticker; Moshi maps each property to the JSON key named in its
 * annotation.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SendStickerRequest(
    @Json(name = "sticker") val sticker: MessageMediaSticker,
    @Json(name = "groupId") val groupId: Long? = null,
    @Json(name = "replyMsgId") val replyMsgId: Long? = null,
    @Json(name = "clientRandomId") val clientRandomId: Long? = null,
    @Json(name = "peerId") val peerId: Long? = null,
)
