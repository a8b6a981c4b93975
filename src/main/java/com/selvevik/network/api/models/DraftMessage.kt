package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * A secret chat's draft comes in encrypted, holding a DraftMessageEncryptedContent; message and
 * entities are then absent.
 */
data class DraftMessage(
    @Json(name = "message") val message: String? = null,
    @Json(name = "entities") val entities: List<MessageEntity>? = null,
    @Json(name = "encrypted") val encrypted: MessageEncrypted? = null,
)
