/*
 * Moshi-mapped holder of four optional encrypted-payload parts under their JSON keys; each
 * defaults to null, so a payload missing a key still parses.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SecretChatModels(
    @Json(name = "messageEncryptedMetadata") val messageEncryptedMetadata: MessageEncryptedMetadata? = null,
    @Json(name = "messageEncryptedContent") val messageEncryptedContent: MessageEncryptedContent? = null,
    @Json(name = "draftMessageEncryptedContent") val draftMessageEncryptedContent: DraftMessageEncryptedContent? = null,
    @Json(name = "baseEncryptionKey") val baseEncryptionKey: BaseEncryptionKey? = null,
)
