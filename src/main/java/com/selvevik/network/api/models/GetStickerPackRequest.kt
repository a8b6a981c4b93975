/*
 * Selects one sticker pack by its Long id; Moshi generates the adapter.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetStickerPackRequest(
    @Json(name = "stickerPackId") var stickerPackId: Long
)
