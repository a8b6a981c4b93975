/*
 * Wraps libsodium, through LazySodium, for public-key box and secret-box encryption, plus JDK
 * ciphers for RSA and KZCipherData for the GOST-named cipher. Keys, nonces and ciphertexts pass
 * through the API as Base64 strings. Box and secret-box plaintext is Base64-encoded before sealing
 * and decoded after opening, so only this class's decrypt methods can read what its encrypt
 * methods produce. Suspend methods do their work on Dispatchers.Default, while Blocking methods
 * run on the caller's thread. Chunked GOST work goes through a Standalone object, which holds one
 * cipher state across its calls.
 */
package com.selvevik.data.encryption

import com.goterl.lazysodium.LazySodiumAndroid
import com.goterl.lazysodium.SodiumAndroid
import com.goterl.lazysodium.utils.Key
import com.goterl.lazysodium.utils.KeyPair
import com.selvevik.data.common.decodeFromBase64
import com.selvevik.data.common.decodeFromBase64ToArray
import com.selvevik.data.common.encodeToBase64
import com.tellera.call.KZCipherData
import java.security.KeyFactory
import java.security.SecureRandom
import java.security.spec.X509EncodedKeySpec
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import toothpick.InjectConstructor

@InjectConstructor
class EncryptorImpl : Encryptor {

    /**
     * Created on first use. LazySodium's string-based calls use this encoder to Base64-encode the
     * ciphertexts they return and to decode the ciphertexts they are given.
     */
    private val sodium: LazySodiumAndroid by lazy {
        LazySodiumAndroid(SodiumAndroid(), AndroidBase64MessageEncoder())
    }

    private companion object {
        @Deprecated("")
        const val ALGORITHM_KUZNYECHIK_NAME = "GOST3412-2015"

        @Deprecated("")
        const val ALGORITHM_KUZNYECHIK_KEY_SIZE = 32

        @Deprecated("")
        const val ALGORITHM_RSA_NAME = "RSA"

        @Deprecated("")
        const val ALGORITHM_RSA_TRANSFORMATION = "RSA/ECB/PKCS1Padding"
    }

    /**
     * Each call returns a fresh instance with no cipher cached, so chunked callers must keep the
     * same instance for every part.
     */
    override fun useStandalone(): Encryptor.Standalone = StandaloneImpl()

    override suspend fun generateKeysDH(): DHKeysDto = withContext(Dispatchers.Default) {
        val keyPair = sodium.cryptoBoxKeypair()
        DHKeysDto(
            `public` = keyPair.publicKey.asBytes.encodeToBase64(),
            `private` = keyPair.secretKey.asBytes.encodeToBase64(),
        )
    }

    override suspend fun generateNonceDH(): String = withContext(Dispatchers.Default) {
        // 24-byte box nonce
        sodium.nonce(24).encodeToBase64()
    }

    /**
     * Unlike the other suspend methods, this one does not switch dispatcher and runs in the
     * caller's context.
     */
    override suspend fun generateDHKeysHash(keys: DHKeysDto): String {
        // Public key bytes followed by private key bytes, so swapping the two keys gives a
        // different hash.
        val publicNKey = keys.`public`.decodeFromBase64ToArray() + keys.`private`.decodeFromBase64ToArray()
        // 32-byte generic hash output buffer
        val hash = sodium.randomBytesBuf(32)
        // Overwrites the random buffer with a 32-byte generic hash of the key bytes.
        sodium.cryptoGenericHash(hash, hash.size, publicNKey, publicNKey.size.toLong())
        // Keeps the first 16 bytes, reads each as unsigned and keeps its last decimal digit,
        // giving a 16-digit string; for example byte -1 reads as 255 and gives 5, and 0x12 gives
        // 8.
        return hash
            .take(16)
            .map { it.toUByte() }
            .map { it.toUInt() % 10u }
            .joinToString("")
    }

    /**
     * Reverses encryptDH: the box is opened with the same key pair and nonce, and the recovered
     * Base64 text is decoded back to the original string.
     */
    override suspend fun decryptDH(encrypted: String, keys: DHKeysDto, nonce: String): String {
        return withContext(Dispatchers.Default) {
            sodium.cryptoBoxOpenEasy(
                /* message = */ encrypted,
                /* nonce = */ nonce.decodeFromBase64ToArray(),
                /* rawKeyPair = */ keys.toKeyPair(),
            ).decodeFromBase64()
        }
    }

    /**
     * Encoding the input as Base64 first keeps any text intact through LazySodium's string-based
     * box call.
     */
    override suspend fun encryptDH(original: String, keys: DHKeysDto, nonce: String): String {
        return withContext(Dispatchers.Default) {
            sodium.cryptoBoxEasy(
                /* message = */ original.encodeToBase64(),
                /* nonce = */ nonce.decodeFromBase64ToArray(),
                /* rawKeyPair = */ keys.toKeyPair(),
            )
        }
    }

    override suspend fun generateKeyXSalsa20(): String = withContext(Dispatchers.Default) {
        // 32-byte secret box key
        sodium.randomBytesBuf(32).encodeToBase64()
    }

    override suspend fun generateNonceXSalsa20(): String = withContext(Dispatchers.Default) {
        // 24-byte secret box nonce
        sodium.nonce(24).encodeToBase64()
    }

    /**
     * Mirrors decryptDH, using a single 32-byte secret key in place of a key pair.
     */
    override suspend fun decryptSymmetricXSalsa20(
        cipherText: String,
        key: String,
        nonce: String,
    ): String {
        return withContext(Dispatchers.Default) {
            sodium.cryptoSecretBoxOpenEasy(
                /* cipherText = */ cipherText,
                /* nonce = */ nonce.decodeFromBase64ToArray(),
                /* key = */ Key.fromBytes(key.decodeFromBase64ToArray()),
            ).decodeFromBase64()
        }
    }

    /**
     * The key and nonce must decode to exactly the sizes produced by generateKeyXSalsa20 and
     * generateNonceXSalsa20.
     */
    override suspend fun encryptSymmetricXSalsa20(
        originalText: String,
        key: String,
        nonce: String,
    ): String {
        return withContext(Dispatchers.Default) {
            sodium.cryptoSecretBoxEasy(
                /* message = */ originalText.encodeToBase64(),
                /* nonce = */ nonce.decodeFromBase64ToArray(),
                /* key = */ Key.fromBytes(key.decodeFromBase64ToArray()),
            )
        }
    }

    /**
     * Returns 32 raw bytes from SecureRandom, not Base64, because the GOST methods take the key as
     * a ByteArray.
     */
    override fun generateSymmetricKuznyechik(): ByteArray = ByteArray(ALGORITHM_KUZNYECHIK_KEY_SIZE).apply {
        SecureRandom().nextBytes(this)
    }

    override suspend fun decryptSymmetricKuznyechik(encrypted: String, key: ByteArray): String {
        return withContext(Dispatchers.Default) {
            decryptSymmetricKuznyechikBlocking(encrypted, key)
        }
    }

    /**
     * Uses a fresh Standalone with isLastPart true, so the whole input is processed in one final
     * call.
     */
    override fun decryptSymmetricKuznyechikBlocking(encrypted: String, key: ByteArray): String {
        return useStandalone()
            .decryptSymmetricKuznyechikBlocking(
                encrypted = encrypted.decodeFromBase64ToArray(),
                key = key,
                isLastPart = true,
            )
            .decodeToString()
    }

    override fun encryptSymmetricKuznyechikBlockingToString(original: ByteArray, key: ByteArray): String {
        return useStandalone()
            .encryptSymmetricKuznyechikBlocking(
                original = original,
                key = key,
                isLastPart = true,
            )
            .encodeToBase64()
    }

    /**
     * The public key must be Base64 of X.509 SubjectPublicKeyInfo bytes. With PKCS#1 v1.5 padding,
     * the input can be at most the modulus length minus 11 bytes, and the result is Base64.
     */
    override fun encryptAsymmetricRCABlocking(original: ByteArray, publicKey: String): String {
        val publicKeySpec = X509EncodedKeySpec(publicKey.decodeFromBase64ToArray())
        val keyFactory = KeyFactory.getInstance(ALGORITHM_RSA_NAME)
        val cipher = Cipher.getInstance(ALGORITHM_RSA_TRANSFORMATION)
        cipher.init(Cipher.ENCRYPT_MODE, keyFactory.generatePublic(publicKeySpec));
        return cipher.doFinal(original).encodeToBase64()
    }

    // Private:

    private fun DHKeysDto.toKeyPair() = KeyPair(
        Key.fromBytes(`public`.decodeFromBase64ToArray()),
        Key.fromBytes(`private`.decodeFromBase64ToArray()),
    )

    /**
     * Decrypt and encrypt share one cached KZCipherData.
     */
    private class StandaloneImpl : Encryptor.Standalone {

        // Built from the key of the first call. Later calls reuse it whatever key they pass.
        private var kzCipher: KZCipherData? = null

        override fun decryptSymmetricKuznyechikBlocking(
            encrypted: ByteArray,
            key: ByteArray,
            isLastPart: Boolean
        ): ByteArray {
            // Turns the key bytes into lowercase hex, so bytes 0x0A, 0xFF become "0aff".
            val algorithm = SecretKeySpec(key, ALGORITHM_KUZNYECHIK_NAME).encoded.toHex()
            val keyInHex = algorithm
            // Throws NullPointerException if KZCipherData.create returns null.
            val kZCipherData = kzCipher ?: KZCipherData.create(keyInHex)!!.also { kzCipher = it }
            return kZCipherData.decrypt(encrypted, isLastPart)!!
        }

        override fun encryptSymmetricKuznyechikBlocking(
            original: ByteArray,
            key: ByteArray,
            isLastPart: Boolean
        ): ByteArray {
            val algorithm = SecretKeySpec(key, ALGORITHM_KUZNYECHIK_NAME).encoded.toHex()
            val keyInHex = algorithm
            val kZCipherData = kzCipher ?: KZCipherData.create(keyInHex)!!.also { kzCipher = it }
            return kZCipherData.encrypt(original, isLastPart)!!
        }

        // Byte formatting with %02x prints a negative byte as its unsigned value, so -1 becomes
        // "ff" and 10 becomes "0a".
        private fun ByteArray.toHex() = fold(StringBuilder(size * 2)) { builder, byte -> builder.append("%02x".format(byte)) }.toString()

    }

}
