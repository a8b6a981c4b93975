/*
 * Mutable asymmetric key record: numeric id, key string, key size and transformation.
 */
package com.selvevik.network.encryption.model

data class AsymmetricKeyModel(
    var id: Long,
    var key: String,
    var keySize: Int,
    var transformation: String
)
