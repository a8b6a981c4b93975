/*
 * Request body naming one sticker pack ID; Moshi generates its JSON adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AddUserStickerPackRequest(
    @Json(name = "stickerPackId")
    var stickerPackId: Long
)
