/*
 * Carries a request id together with the device key pair and the chat public key, all as plain
 * strings.
 */
package com.selvevik.data.messages.encryption.model

data class MessageEncryptionKeysRequestDto(
    val requestId: Long,
    val devicePublicKey: String,
    val devicePrivateKey: String,
    val chatPublicKey: String
)
