/*
 * Moshi model of one element in MessageEncrypted's encryption list.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

/**
 * The keyType and key fields are required Long values, and only metadata may be missing.
 */
data class MessageEncryptionInfo(
    @Json(name = "keyType") val keyType: Long,
    @Json(name = "key") val key: Long,
    @Json(name = "metadata") val metadata: String? = null
)
