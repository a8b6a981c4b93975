/*
 * Drives the real EncryptInterceptor and EncryptorImpl against a MockWebServer that acts as the
 * key server. It hands out a freshly generated RSA public key under id 3 and accepts the symmetric
 * key under id 44. The test unwraps the sent key with the matching private key and compares it
 * with what EncryptionPreferences stored, checking both the wire format and persistence. A second
 * stack built afterwards shows the stored key is reused without another request.
 */
package com.selvevik.data.network.configuration.client.encryption

import android.app.Application
import android.util.Base64
import com.selvevik.data.encryption.EncryptorImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.domain.common.entity.Server
import com.selvevik.network.encryption.EncryptionPreferences
import com.selvevik.network.utils.JsonModelParserImpl
import java.security.KeyPairGenerator
import java.util.concurrent.CopyOnWriteArrayList
import javax.crypto.Cipher
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The first encrypted request fetches the server's RSA public key, makes a symmetric key, sends it
 * RSA-encrypted and keeps it with the id the server gives; later requests carry that key id and
 * the key is not negotiated again, not even by a new start.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransportEncryptionHandshakeTest {

    /**
     * A new 2048-bit pair for each test instance. The public half goes out through getPublicKey,
     * and the private half later decrypts what the client sent.
     */
    private val rsa = KeyPairGenerator.getInstance("RSA").apply { initialize(2048) }.generateKeyPair()
    /**
     * Copy-on-write because the dispatcher appends on MockWebServer threads while the test reads
     * the list afterwards.
     */
    private val requests = CopyOnWriteArrayList<RecordedRequest>()
    private val server = MockWebServer().apply {
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                requests += request
                // NO_WRAP keeps the base64 on one line, so it fits inside the JSON string.
                val publicKey = Base64.encodeToString(rsa.public.encoded, Base64.NO_WRAP)
                return when {
                    request.path!!.endsWith("getPublicKey") ->
                        MockResponse().setBody("""{"id":3,"key":"$publicKey","keySize":2048,"transformation":"RSA"}""")
                    // The id 44 returned here is the key id expected later in stored preferences
                    // and request headers.
                    request.path!!.endsWith("saveSymmetricKey") ->
                        MockResponse().setBody("""{"id":44,"transformation":"GOST3412-2015/ECB/PKCS7Padding"}""")
                    else -> MockResponse().setBody("{}")
                }
            }
        }
        start()
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun `the symmetric key is negotiated once and named on every request`() {
        // Given the real encryptor in place of the unused default, since this stack actually
        // encrypts.
        val stack = TestNetworkStack(server.url("/").toString(), EncryptorImpl())
        val client = OkHttpClient.Builder()
            .addInterceptor(EncryptInterceptor(stack.cipher, EncryptorImpl(), JsonModelParserImpl(stack.moshi), Server.Default))
            .build()
        fun get() = client.newCall(Request.Builder().url(server.url("/api/v1/data")).build()).execute().close()

        get()
        get()

        assertEquals(
            listOf("/api/v1/encryption/getPublicKey", "/api/v1/encryption/saveSymmetricKey", "/api/v1/data", "/api/v1/data"),
            requests.map { it.path },
        )
        // Only the two data requests are checked, because the handshake requests are sent before
        // any key id exists.
        assertEquals(listOf("44", "44"), requests.drop(2).map { it.getHeader("Encryption-Key-Id") })
        val saved = JSONObject(requests[1].body.readUtf8())
        assertEquals(listOf(3, "GOST3412-2015/ECB/PKCS7Padding"), listOf(saved.getInt("asymmetricKeyId"), saved.getString("transformation")))
        // Decrypts with PKCS#1 v1.5 padding. If the client used a different padding, doFinal would
        // throw here.
        val sentKey = Cipher.getInstance("RSA/ECB/PKCS1Padding").apply { init(Cipher.DECRYPT_MODE, rsa.private) }
            .doFinal(Base64.decode(saved.getString("encryptedKey"), Base64.DEFAULT))
        // Reads the same "encryption" preferences that the stack's cipher provider wrote to.
        val kept = EncryptionPreferences(TestNetworkStack.preferences("encryption"), stack.moshi).getCipherKey()!!
        assertArrayEquals(sentKey, kept.value)
        assertEquals(44L, kept.keyId)

        // A new start reads the kept key.
        assertEquals(44L, TestNetworkStack(server.url("/").toString(), EncryptorImpl()).cipher.getAppSymmetricKey(Server.Default)!!.keyId)
        // Still four requests: the second stack found the stored key without any new handshake.
        assertEquals(4, requests.size)
    }
}
