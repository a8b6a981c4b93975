/*
 * Sends an encrypted key string, its transformation and an asymmetric key ID together as one JSON
 * body.
 */
package com.selvevik.network.api.models

import com.squareup.moshi.Json

data class SymmetricKeySaveRequest(@Json(name = "encryptedKey") val encryptedKey: String,
                                   @Json(name = "transformation") val transformation: String,
                                   @Json(name = "asymmetricKeyId") val asymmetricKeyId: Long)
