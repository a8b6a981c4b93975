/*
 * Declares the app's encryption operations: key and nonce generation, DH encryption with a
 * DHKeysDto, symmetric XSalsa20 and Kuznyechik ciphers, and RCA encryption with a public key
 * string. Keys, nonces and ciphertexts pass as strings in the suspend methods, so values returned
 * by the generate methods fit the matching key and nonce parameters. Methods named Blocking, plus
 * the Standalone interface from useStandalone, are plain calls instead.
 */
package com.selvevik.data.encryption

interface Encryptor {
    suspend fun encryptDH(original: String, keys: DHKeysDto, nonce: String): String
    suspend fun decryptDH(encrypted: String, keys: DHKeysDto, nonce: String): String

    suspend fun encryptSymmetricXSalsa20(
        originalText: String,
        key: String,
        nonce: String
    ): String

    suspend fun decryptSymmetricXSalsa20(
        cipherText: String,
        key: String,
        nonce: String
    ): String

    suspend fun generateKeysDH(): DHKeysDto
    suspend fun generateDHKeysHash(keys: DHKeysDto): String

    suspend fun generateKeyXSalsa20(): String

    suspend fun generateNonceDH(): String

    suspend fun generateNonceXSalsa20(): String

    fun useStandalone(): Standalone

    fun generateSymmetricKuznyechik(): ByteArray

    /**
     * Works on raw byte arrays in both directions, with an isLastPart flag on each call, and is
     * reached through useStandalone.
     */
    interface Standalone {
        fun encryptSymmetricKuznyechikBlocking(
            original: ByteArray,
            key: ByteArray,
            isLastPart: Boolean
        ): ByteArray

        fun decryptSymmetricKuznyechikBlocking(
            encrypted: ByteArray,
            key: ByteArray,
            isLastPart: Boolean
        ): ByteArray
    }

    suspend fun decryptSymmetricKuznyechik(encrypted: String, key: ByteArray): String

    fun encryptSymmetricKuznyechikBlockingToString(original: ByteArray, key: ByteArray): String

    fun decryptSymmetricKuznyechikBlocking(encrypted: String, key: ByteArray): String

    fun encryptAsymmetricRCABlocking(original: ByteArray, publicKey: String): String

}
