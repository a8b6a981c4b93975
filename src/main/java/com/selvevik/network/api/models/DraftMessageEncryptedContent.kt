/*
 * Moshi model pairing draft message text with an optional entities list, which defaults to null.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class DraftMessageEncryptedContent(
    @Json(name = "message") val message: String,
    @param:Json(name = "entities") val entities: List<MessageEntity>? = null,
)
