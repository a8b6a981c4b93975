/*
 * Each download test builds a resource link from a reference that holds the MockWebServer URL, the
 * Base64 key and a transformation. It fetches the link through a client whose
 * FileDecryptInterceptor decrypts the body, then compares the bytes with the original. Encryptor
 * is a dynamic proxy that answers only useStandalone, with a new StreamCipher for each call. Any
 * other Encryptor call throws UnsupportedOperationException.
 */
package com.selvevik.network.encryption

import android.app.Application
import com.selvevik.data.common.encodeToBase64
import com.selvevik.data.encryption.Encryptor
import com.selvevik.network.EncryptionServerTransformation
import com.selvevik.network.api.models.ResourceRef
import com.selvevik.network.encryption.mapper.toApiResourceRef
import com.selvevik.network.encryption.mapper.toRID
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import okio.BufferedSink
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy
import javax.crypto.Cipher
import javax.crypto.spec.SecretKeySpec
import kotlin.random.Random

/**
 * A file goes up through FileEncryptRequestBody and comes back through FileDecryptInterceptor.
 * The block cipher behind Encryptor.Standalone is a JDK AES/ECB/PKCS5 stream here, fed part by
 * part as the project's cipher is.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileEncryptionRoundTripTest {
    private val server = MockWebServer()
    /**
     * Fixed seeds make the key and the file the same on every run. 32 key bytes give an AES-256
     * key.
     */
    private val key = Random(1).nextBytes(32)
    /**
     * 100003 bytes is 6250 blocks of 16 bytes plus 3 bytes. PKCS5 padding adds 13 bytes, giving
     * 100016 bytes of cipher output.
     */
    private val file = Random(2).nextBytes(100_003)

    private class StreamCipher : Encryptor.Standalone {
        // Created on the first part with that part's key and reused for every later part. A
        // StreamCipher therefore serves one stream, and keys passed with later parts are ignored.
        private var cipher: Cipher? = null

        private fun run(mode: Int, input: ByteArray, key: ByteArray, isLastPart: Boolean): ByteArray {
            val cipher = cipher ?: Cipher.getInstance("AES/ECB/PKCS5Padding")
                .apply { init(mode, SecretKeySpec(key, "AES")) }
                .also { cipher = it }
            // update returns output only for whole blocks and may return null, which is treated as
            // empty. doFinal on the last part adds the padding when encrypting and strips it when
            // decrypting.
            return if (isLastPart) cipher.doFinal(input) else cipher.update(input) ?: ByteArray(0)
        }

        override fun encryptSymmetricKuznyechikBlocking(original: ByteArray, key: ByteArray, isLastPart: Boolean) =
            run(Cipher.ENCRYPT_MODE, original, key, isLastPart)

        override fun decryptSymmetricKuznyechikBlocking(encrypted: ByteArray, key: ByteArray, isLastPart: Boolean) =
            run(Cipher.DECRYPT_MODE, encrypted, key, isLastPart)
    }

    private val encryptor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Encryptor::class.java)) { _, method, _ ->
        if (method.name == "useStandalone") StreamCipher() else throw UnsupportedOperationException(method.name)
    } as Encryptor

    /**
     * Only downloads pass through this client. Uploads are encrypted by calling encrypt on a
     * RequestBody directly.
     */
    private val client = OkHttpClient.Builder().addInterceptor(FileDecryptInterceptor(encryptor)).build()

    @After
    fun tearDown() = server.shutdown()

    private fun download(transformation: String): ByteArray {
        // The key travels inside the reference as Base64. toRID builds the link whose uri is
        // requested.
        val rid = ResourceRef("f1", server.url("/files/f1").toString(), key.encodeToBase64(), transformation).toRID()
        return client.newCall(okhttp3.Request.Builder().url(rid.uri.toString()).build()).execute().body!!.bytes()
    }

    @Test
    fun `an uploaded file is encrypted and comes back decrypted from its resource link`() {
        val uploaded = Buffer().also { file.toRequestBody().encrypt(encryptor, key).writeTo(it) }.readByteArray()
        // The AES/PKCS5 stream alone turns 100003 bytes into 100016, so an unchanged size would
        // mean the body went up as plain bytes.
        assertNotEquals(file.size, uploaded.size)
        server.enqueue(MockResponse().setBody(Buffer().write(uploaded)))

        assertArrayEquals(file, download(EncryptionServerTransformation.KUZNYECHIK))
        // The key stays on the device: the server is asked for the bare path.
        assertEquals("/files/f1", server.takeRequest().path)
    }

    @Test
    fun `a file served without a length comes back whole`() {
        val uploaded = Buffer().also { file.toRequestBody().encrypt(encryptor, key).writeTo(it) }
        // Chunks of 4096 bytes with no Content-Length header, so the interceptor decrypts without
        // knowing the body's size.
        server.enqueue(MockResponse().setChunkedBody(uploaded, 4096))

        assertArrayEquals(file, download(EncryptionServerTransformation.KUZNYECHIK))
    }

    @Test
    fun `a body of unknown length is uploaded whole`() {
        // contentLength is not overridden, so it keeps OkHttp's default of -1, an unknown length.
        val body = object : RequestBody() {
            override fun contentType() = null
            override fun writeTo(sink: BufferedSink) {
                sink.write(file)
            }
        }
        val uploaded = Buffer().also { body.encrypt(encryptor, key).writeTo(it) }.readByteArray()
        server.enqueue(MockResponse().setBody(Buffer().write(uploaded)))

        assertArrayEquals(file, download(EncryptionServerTransformation.KUZNYECHIK))
    }

    @Test
    fun `a file under another transformation is passed through as served`() {
        server.enqueue(MockResponse().setBody(Buffer().write(file)))
        // The bytes are served unencrypted, and under RSA they must come back exactly as served.
        assertArrayEquals(file, download(EncryptionServerTransformation.RSA))
    }

    @Test
    fun `a resource link keeps the reference it was built from`() {
        val ref = ResourceRef("f1", "https://host/files/f1", "a2V5", EncryptionServerTransformation.KUZNYECHIK)
        // Converting to a resource link and back must give a reference equal to the one it was
        // built from.
        assertEquals(ref, ref.toRID().toApiResourceRef())
    }
}
