/*
 * Stand-in server's transport encryption, the server side of the program's CipherProvider, EncryptInterceptor,
 * DecryptInterceptor and SSEDecryptor: an RSA key offered by getPublicKey, the program's Kuznyechik keys taken
 * RSA-wrapped by saveSymmetricKey and kept by id, bodies as {"content": base64(Kuznyechik ECB PKCS#7)}. The
 * cipher is BouncyCastle's GOST R 34.12-2015 engine. The program keeps one key per install and never forgets
 * it, so the keys are also written to a file and read back when the stand-in starts again.
 */
package messengerserver

import com.selvevik.network.api.models.AsymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeyResponse
import com.selvevik.network.api.models.SymmetricKeySaveRequest
import com.squareup.moshi.Moshi
import java.io.File
import java.security.KeyPairGenerator
import java.util.Base64
import java.util.Properties
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong
import javax.crypto.Cipher
import org.bouncycastle.crypto.engines.GOST3412_2015Engine
import org.bouncycastle.crypto.paddings.PKCS7Padding
import org.bouncycastle.crypto.paddings.PaddedBufferedBlockCipher
import org.bouncycastle.crypto.params.KeyParameter

class Crypto(private val keyFile: File?) {

    private val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    private val asymmetricKeyId = System.currentTimeMillis()
    private val keys = ConcurrentHashMap<Long, ByteArray>()
    private val ids = AtomicLong(System.currentTimeMillis())

    init {
        keyFile?.takeIf { it.exists() }?.let { file ->
            Properties().apply { file.reader().use { load(it) } }
                .forEach { (id, key) -> keys[id.toString().toLong()] = Base64.getDecoder().decode(key.toString()) }
        }
    }

    fun symmetricKey(id: Long): ByteArray? = keys[id]

    // EncryptionNoAuthControllerApi.

    fun getPublicKey() = AsymmetricKeyResponse(
        id = asymmetricKeyId,
        key = Base64.getEncoder().encodeToString(rsa.public.encoded),
        keySize = 2048,
        transformation = RSA,
    )

    fun saveSymmetricKey(request: SymmetricKeySaveRequest): SymmetricKeyResponse {
        if (request.asymmetricKeyId != asymmetricKeyId) throw ServerError(400)
        val key = Cipher.getInstance(RSA).run {
            init(Cipher.DECRYPT_MODE, rsa.private)
            doFinal(Base64.getDecoder().decode(request.encryptedKey))
        }
        val id = ids.incrementAndGet()
        keys[id] = key
        keyFile?.let { file ->
            synchronized(this) {
                val all = Properties()
                keys.forEach { (keyId, bytes) -> all[keyId.toString()] = Base64.getEncoder().encodeToString(bytes) }
                file.writer().use { all.store(it, "messenger-server transport keys") }
            }
        }
        return SymmetricKeyResponse(id = id, transformation = KUZNYECHIK)
    }

    companion object {
        const val RSA = "RSA/ECB/PKCS1Padding"
        const val KUZNYECHIK = "GOST3412-2015/ECB/PKCS7Padding"

        fun cipher(data: ByteArray, key: ByteArray, encrypt: Boolean): ByteArray {
            if (data.isEmpty()) return data
            val cipher = PaddedBufferedBlockCipher(GOST3412_2015Engine(), PKCS7Padding())
            cipher.init(encrypt, KeyParameter(key))
            val out = ByteArray(cipher.getOutputSize(data.size))
            val length = cipher.processBytes(data, 0, data.size, out, 0)
            return out.copyOf(length + cipher.doFinal(out, length))
        }

        /** A request body as the program's EncryptInterceptor sends it: {"content": base64 ciphertext}, else as it came. */
        fun unwrap(raw: ByteArray, key: ByteArray, moshi: Moshi): ByteArray {
            if (raw.isEmpty()) return raw
            val content = runCatching {
                moshi.adapter(Map::class.java).fromJson(String(raw))?.get("content") as? String
            }.getOrNull() ?: return raw
            return cipher(Base64.getDecoder().decode(content), key, encrypt = false)
        }

        /** A reply or SSE data as the program's DecryptInterceptor and SSEDecryptor read it. */
        fun wrap(plain: ByteArray, key: ByteArray, moshi: Moshi): ByteArray =
            moshi.adapter(Map::class.java)
                .toJson(mapOf("content" to Base64.getEncoder().encodeToString(cipher(plain, key, encrypt = true))))
                .toByteArray()
    }
}
