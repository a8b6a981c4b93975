/*
 * Runs FileUploaderImpl against a MockWebServer and checks, in order, the three requests it makes:
 * fetching the server's public key, registering the file key sealed with that key, and uploading
 * the encrypted body with the registered key id in a header. Records are kept in an in-memory
 * FilesDB through FileStateDBSourceImpl, so the final checks read the record exactly as the
 * uploader left it. The encryptor's block cipher XORs every byte with 0xFF, which lets the test
 * compute the expected ciphertext itself.
 */
package com.selvevik.data.files

import android.app.Application
import android.net.Uri
import androidx.room.Room
import com.selvevik.common.LocalRID
import com.selvevik.data.encryption.Encryptor
import com.selvevik.data.files.cache.FileStateCacheImpl
import com.selvevik.data.files.db.FileStateDto
import com.selvevik.data.files.db.FilesDB
import com.selvevik.data.files.dto.UploadingProcessStatusDto
import com.selvevik.data.files.source.FileStateDBSourceImpl
import com.selvevik.data.files.source.FileUploadingStateSourceImpl
import com.selvevik.data.files.source.InternalFileStoreImpl
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.FileStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.network.api.upload.apis.FileUploadControllerApi
import java.io.File
import java.lang.reflect.Proxy
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/**
 * An attached file is uploaded under a fresh key registered with the server, sent encrypted to the
 * upload host, and its record then holds the server's link and is synced.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FileUploadTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Started when the test instance is built, so its url is available when the network stack and
     * Retrofit are set up.
     */
    private val server = MockWebServer().apply { start() }
    private val filesDb = Room.inMemoryDatabaseBuilder(app, FilesDB::class.java).build()

    /** A stand-in for the native cipher: the key is fixed and each byte is flipped. */
    private val encryptor = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Encryptor::class.java)) { _, method, args ->
        when (method.name) {
            "generateSymmetricKuznyechik" -> ByteArray(32) { 1 }
            "encryptAsymmetricRCABlocking" -> "sealed-key"
            "useStandalone" -> Proxy.newProxyInstance(javaClass.classLoader, arrayOf(Encryptor.Standalone::class.java)) { _, _, part ->
                (part[0] as ByteArray).map { (it.toInt() xor 0xFF).toByte() }.toByteArray()
            }
            else -> error(method.name)
        }
    } as Encryptor

    @After
    fun tearDown() {
        server.shutdown()
        filesDb.close()
    }

    @Test
    fun `a file goes up encrypted under a key the server registered, and its record gets the link`() = runBlocking {
        // The responses are served in the order requested: public key id 5, then the key
        // registration answering id 77, then the upload result.
        server.enqueue(MockResponse().setBody("""{"id":5,"key":"public","keySize":2048,"transformation":"RSA"}"""))
        server.enqueue(MockResponse().setBody("""{"id":77,"transformation":"GOST3412-2015/ECB/PKCS7Padding"}"""))
        server.enqueue(MockResponse().setBody("""{"resource":{"id":"r1","url":"https://files.example/r1"}}"""))
        // Writes a 16-byte file into the app's files directory.
        val file = File(app.filesDir, "report.txt").apply { writeText("quarterly report") }
        val records = FileStateDBSourceImpl(filesDb, filesDb.getFilesStateDao(), FileStateCacheImpl())
        // The record is saved with id 0, and the test uses the id that saveFileState returns.
        val id = records.saveFileState(
            FileStateDto(0, "report.txt", file.length(), null, null, LocalRID(Uri.fromFile(file)), null, null,
                FileStateDto.Status.READY_TO_UPLOAD, compressImageUploading = false, secretUploading = false),
        ).id
        val uploading = FileUploadingStateSourceImpl()
        val handler = rethrowingExceptionHandler()
        // The network stack points at the mock server and uses the same encryptor.
        val stack = TestNetworkStack(server.url("/").toString(), encryptor)
        // unused() fills in the collaborators that this upload never calls.
        val uploader = FileUploaderImpl(
            Environment(Server.Default, UserId(7), WorkspaceId(2)), records, uploading, NetworkStateHelper(app), handler,
            stack.cipher,
            Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GeneratedCodeConverters.converterFactory(stack.moshi))
                .build().create(FileUploadControllerApi::class.java),
            unused(), encryptor, ImageConverter(unused(), unused()), unused(), InternalFileStoreImpl(app),
        )

        // Suspends until the upload has finished, so all three requests are already recorded when
        // the checks below read them.
        uploader.uploadFile(id)

        assertEquals("/api/v1/encryption/getPublicKey", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        val saveKey = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The registration sends the value returned by encryptAsymmetricRCABlocking together with
        // id 5, taken from the first response.
        assertEquals("""{"encryptedKey":"sealed-key","transformation":"GOST3412-2015/ECB/PKCS7Padding","asymmetricKeyId":5}""", saveKey.body.readUtf8())
        val upload = server.takeRequest(5, TimeUnit.SECONDS)!!
        // The upload carries key id 77, which the registration response returned.
        assertEquals("/api/v1/upload" to "77", upload.path to upload.getHeader("Encryption-Key-Id"))
        val sent = upload.body.readByteArray()
        val flipped = "quarterly report".toByteArray().map { (it.toInt() xor 0xFF).toByte() }.toByteArray()
        // ISO-8859-1 maps every byte to exactly one char, so String.contains can search for the
        // encrypted bytes inside the multipart body.
        assertTrue(String(sent, Charsets.ISO_8859_1).contains(String(flipped, Charsets.ISO_8859_1)))
        // The multipart part still carries the file's plain name.
        assertTrue(String(sent).contains("report.txt"))
        val stored = records.getFileStateOnce(id)!!
        assertEquals(FileStateDto.Status.SYNC, stored.status)
        // The stored link is the server's url with id r1 added as a query parameter. Anything
        // after the first & is not checked.
        assertEquals("https://files.example/r1?id=r1", stored.remoteRID!!.uri.toString().substringBefore("&"))
        assertEquals(mapOf(FileStateId(id) to UploadingProcessStatusDto.SUCCESS), uploading.getProcessStatus().first())
    }
}
