/*
 * Runs the secret-chat key request round trip between two simulated devices. Each device has its
 * own in-memory database and its own KeysStoreImpl, and both share one MockWebServer and one
 * EncryptorImpl. The asker's tracker posts a create request with its device key. The owner's
 * KeysSender answers with an approve request, and its body is fed back to the asker as a push
 * payload that MessageEncryptorImpl opens. The dispatcher stores each request body under its last
 * path segment, which is how later steps read what each side sent, so the steps must run in this
 * order.
 */
package com.selvevik.data.messages.encryption

import android.app.Application
import androidx.room.Room
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.message.IncomingKeysRequestDto
import com.selvevik.data.encryption.EncryptorImpl
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.data.messages.encryption.source.KeysStoreImpl
import com.selvevik.data.messages.encryption.tracker.MessageEncryptionKeysRequestTracker
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.SecretGroupKeyRequestSpaceControllerApi
import com.selvevik.network.api.models.ApproveSecretGroupKeyRequest
import com.selvevik.network.api.models.PusherSecretGroupKeyRequestMeApprovePayload
import com.selvevik.network.utils.JsonModelParserImpl
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * A device without a secret chat's keys asks for them with its own public key; a device holding them
 * approves with the keys boxed for that device; the push with the box gives the asker the same keys
 * (boxed and opened by the program's sodium encryptor).
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretChatKeyExchangeTest {

    private val context = RuntimeEnvironment.getApplication()
    private val ownerDb = Room.inMemoryDatabaseBuilder(context, EnvironmentDB::class.java).build()
    private val askerDb = Room.inMemoryDatabaseBuilder(context, EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val parser = JsonModelParserImpl(MoshiProvider().get())
    private val api = retrofitFor(server).create(SecretGroupKeyRequestSpaceControllerApi::class.java)
    private val sodium = EncryptorImpl()

    /**
     * The name prefix gives each store its own three preference files. The asker therefore starts
     * with no keys for chat 90, while the owner's store holds them.
     */
    private fun keysStore(name: String) = KeysStoreImpl(
        Environment(Server.Default, UserId(7), WorkspaceId(2)),
        lazy { preferences("$name-keys") }, lazy { preferences("$name-requests") }, lazy { preferences("$name-sync") }, parser,
    )

    @After
    fun tearDown() {
        server.shutdown()
        ownerDb.close()
        askerDb.close()
    }

    @Test
    fun `keys asked for by one device reach it from another through the server`() = runBlocking {
        // This DH pair plays the chat's key pair. Its public half is what the server returns as
        // groupPubKey, and both halves go into the owner's stored keys.
        val chat = sodium.generateKeysDH()
        val bodies = mutableMapOf<String, String>()
        // Bodies are keyed by the last path segment, so a repeated endpoint overwrites the earlier
        // body. Only create gets a JSON answer, carrying the chat's public key and keyRequestId 5;
        // every other path gets an empty body.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                bodies[request.path!!.substringAfterLast("/")] = request.body.readUtf8()
                return MockResponse().setBody(if (request.path!!.endsWith("create")) """{"groupPubKey":"${chat.public}","keyRequestId":5}""" else "")
            }
        }
        val handler = rethrowingExceptionHandler()
        // The keys list is the part the asker must end up with (checked at the end); the other
        // values are carried along unchanged.
        val keys = MessagesEncryptionKeys(1, "XSalsa20", listOf("k0", "k1"), 0, 1, chat.public, chat.private)
        val ownerKeys = keysStore("owner").apply { saveKeys(90, keys) }
        val askerKeys = keysStore("asker")
        askerDb.chatStateDao.getOrCreateSecretP2PState(opponentId = 8, chatId = 90, messageLifetime = null)
        // One instance is shared by the asker's tracker and the asker's MessageEncryptorImpl
        // below.
        val sync = KeysRequestSynchronization()

        // The tracker keeps running, and runBlocking waits for its children, so it is cancelled
        // explicitly once the request exists.
        val asking = launch { MessageEncryptionKeysRequestTracker(askerDb.chatStateDao, api, askerKeys, sodium, handler, sync)() }
        // Polls every 10 ms until the asker has stored its request for chat 90. It fails after 10
        // s.
        withTimeout(10_000) { while (askerKeys.getKeysRequest(90) == null) delay(10) }
        asking.cancel()
        // The create body carries group 90, the device public key the asker stored with its
        // request, and version 1.
        assertEquals("""{"groupId":90,"devicePubKey":"${askerKeys.getKeysRequest(90)!!.devicePublicKey}","version":1}""", bodies["create"])

        ownerDb.chatStateDao.getOrCreateSecretP2PState(opponentId = 7, chatId = 90, messageLifetime = null)
        // The request id 5 matches the keyRequestId the server returned for create. The 7
        // reappears as inviteeId in the approve body.
        val incoming = IncomingKeysRequestDto(90, 5, 7, askerKeys.getKeysRequest(90)!!.devicePublicKey)
        ownerDb.incomingKeysRequestDao.save(incoming)
        // Posts approve. The empty list asserted below shows the incoming request is removed once
        // it has been answered.
        KeysSender(ownerKeys, ownerDb.incomingKeysRequestDao, sodium, parser, api).sendKeys(incoming)
        // getValue throws if no approve request reached the server.
        val approve = parser.parse(bodies.getValue("approve"), ApproveSecretGroupKeyRequest::class.java)
        assertEquals(listOf(90L, 5L, 7L), listOf(approve.groupId, approve.keyRequestId, approve.inviteeId))
        assertEquals(emptyList<IncomingKeysRequestDto>(), ownerDb.incomingKeysRequestDao.getIncomingRequests(listOf(90)).first())

        // The push reuses the approve body's bek and metadata unchanged. The asker opens them with
        // the device key it generated for its request.
        MessageEncryptorImpl(sodium, parser, askerKeys, sync).onMessageEncryptionKeysReceived(
            PusherSecretGroupKeyRequestMeApprovePayload(90, 5, 8, approve.bek, approve.metadata),
        )
        // Only the keys lists are compared, so the other stored fields may differ between the two
        // devices.
        assertEquals(keys.keys, askerKeys.getKeys(90)!!.keys)
    }
}
