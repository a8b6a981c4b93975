/*
 * Drives EnvironmentChatsRepositoryImpl.createSecretP2P against a local server whose dispatcher
 * records every request and confirms the chat with the public key it was sent. The repository uses
 * a real MessageEncryptorImpl over EncryptorImpl and a preference-backed key store, so the keys
 * are actually generated and saved. After the call, the test reads the stored keys for chat 90 and
 * matches the recorded request against them, then checks the new chat state row. A final check
 * asks that nothing remains under the temporary-key lookup for that public key.
 */
package com.selvevik.data.chats

import android.app.Application
import androidx.room.Room
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.encryption.EncryptorImpl
import com.selvevik.data.messages.encryption.KeysRequestSynchronization
import com.selvevik.data.messages.encryption.MessageEncryptorImpl
import com.selvevik.data.messages.encryption.source.KeysStoreImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.utils.JsonModelParserImpl
import kotlinx.coroutines.runBlocking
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
 * Starting a secret chat sends a fresh chat public key; once the server confirms the chat with that
 * key, the chat is stored and its message keys, made by the program's sodium encryptor, are bound to it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretChatStartTest {

    /**
     * Fresh in-memory database per test instance, closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * User 7 is the creatorId the server answers with.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `the chat is created with a new public key and the keys are bound to it`() = runBlocking {
        val sent = mutableListOf<String>()
        // Answers every request, not just one queued response, by echoing back the groupPubKey it
        // received, so the confirmed key always matches the one the client sent.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Records path and body as one string for the exact match below.
                val body = request.body.readUtf8().also { sent += request.path + " " + it }
                // !! fails the test with a null pointer error if a request carries no groupPubKey.
                val key = Regex("\"groupPubKey\":\"([^\"]+)\"").find(body)!!.groupValues[1]
                // Confirms group 90, created by user 7, with the client's own key.
                return MockResponse().setBody("""{"groupId":90,"creatorId":7,"groupPubKey":"$key"}""")
            }
        }
        val parser = JsonModelParserImpl(MoshiProvider().get())
        // Three named preference stores, opened lazily, back the key store.
        val keysStore = KeysStoreImpl(
            environment, lazy { preferences("keys") }, lazy { preferences("keysRequests") }, lazy { preferences("syncRequests") }, parser,
        )
        val api = retrofitFor(server).create(GroupSpaceControllerApi::class.java)
        // Coroutine errors in the ChatLoader are rethrown instead of handled.
        val handler = rethrowingExceptionHandler()
        // The encryptor slot gets a real MessageEncryptorImpl, the part this test checks; slots it
        // does not reach get unused().
        val repository = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, unused(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, handler, db.channelDao), unused(), unused(),
            MessageEncryptorImpl(EncryptorImpl(), parser, keysStore, KeysRequestSynchronization()),
            unused(), unused(), unused(), unused(), unused(), MessageUpdatedEventsDataSourceImpl(),
        )

        // Peer 2; returns the id of the chat state the repository stored.
        val chatStateId = repository.createSecretP2P(UserId(2))

        // Keys must be stored under chat 90, the id from the server's answer; !! fails the test if
        // none are.
        val keys = keysStore.getKeys(90)!!
        // Exactly one request, carrying the same public key that was stored.
        assertEquals(listOf("""/api/v1/groups/createSecretP2PGroup {"peerId":2,"groupPubKey":"${keys.chatPublicKey}"}"""), sent)
        val state = db.chatStateDao.getChatStateOnce(chatStateId.value)
        // The stored row is a secret P2P chat 90 with opponent 2.
        assertEquals(Triple(ChatStateDto.Type.SECRET_P2P, 90L, 2L), Triple(state.type, state.chatId, state.opponentId))
        // 100 distinct message keys; a repeated key would shrink the set.
        assertEquals(100, keys.keys.toSet().size)
        // No temporary keys remain under the chat public key once the keys are bound to chat 90.
        assertEquals(null, keysStore.getTempKeys(keys.chatPublicKey))
    }
}
