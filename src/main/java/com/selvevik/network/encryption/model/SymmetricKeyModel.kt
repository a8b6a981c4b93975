/*
 * Mutable record pairing a symmetric key id with its transformation string.
 */
package com.selvevik.network.encryption.model

data class SymmetricKeyModel(
    var id: Long,
    var transformation: String
)
