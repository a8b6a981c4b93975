/*
 * Moshi model for an encrypted message body and its list of encryption entries.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * All three fields are non-null without defaults, so each JSON key must be present.
 */
data class MessageEncrypted(
    @Json(name = "content") val content: String,
    @Json(name = "encryption") val encryption: List<MessageEncryptionInfo>,
    @Json(name = "version") val version: Long
)
