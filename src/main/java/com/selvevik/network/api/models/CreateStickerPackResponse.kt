/*
 * Response holding the new pack's id, which stays null when the JSON has no id.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateStickerPackResponse(
    @Json(name = "id")
    var id: Long? = null
)
