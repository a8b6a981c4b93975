/*
 * Moshi model holding optional metadata for encrypted data.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The nonce field decodes as null when its key is absent.
 */
data class MessageEncryptedMetadata(
    @Json(name = "nonce") val nonce: String? = null
)
