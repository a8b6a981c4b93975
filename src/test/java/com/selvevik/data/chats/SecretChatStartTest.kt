package com.selvevik.data.chats

import android.app.Application
import androidx.room.Room
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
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
import java.lang.reflect.Proxy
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
 * key, the chat is stored and its message keys are bound to it. (The sodium engine is native, so
 * the key maker here hands out plain labelled keys.)
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretChatStartTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `the chat is created with a new public key and the keys are bound to it`() = runBlocking {
        val sent = mutableListOf<String>()
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = request.body.readUtf8().also { sent += request.path + " " + it }
                val key = Regex("\"groupPubKey\":\"([^\"]+)\"").find(body)!!.groupValues[1]
                return MockResponse().setBody("""{"groupId":90,"creatorId":7,"groupPubKey":"$key"}""")
            }
        }
        var made = 0
        val keyMaker = Proxy.newProxyInstance(Encryptor::class.java.classLoader, arrayOf(Encryptor::class.java)) { _, method, _ ->
            when (method.name) {
                "generateKeysDH" -> DHKeysDto("public-1", "private-1")
                "generateKeyXSalsa20" -> "key-${made++}"
                else -> error(method.name)
            }
        } as Encryptor
        val parser = JsonModelParserImpl(MoshiProvider().get())
        val keysStore = KeysStoreImpl(
            environment, lazy { preferences("keys") }, lazy { preferences("keysRequests") }, lazy { preferences("syncRequests") }, parser,
        )
        val api = retrofitFor(server).create(GroupSpaceControllerApi::class.java)
        val handler = rethrowingExceptionHandler()
        val repository = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, unused(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, handler, db.channelDao), unused(), unused(),
            MessageEncryptorImpl(keyMaker, parser, keysStore, KeysRequestSynchronization()),
            unused(), unused(), unused(), unused(), unused(), MessageUpdatedEventsDataSourceImpl(),
        )

        val chatStateId = repository.createSecretP2P(UserId(2))

        assertEquals(listOf("""/api/v1/groups/createSecretP2PGroup {"peerId":2,"groupPubKey":"public-1"}"""), sent)
        val state = db.chatStateDao.getChatStateOnce(chatStateId.value)
        assertEquals(Triple(ChatStateDto.Type.SECRET_P2P, 90L, 2L), Triple(state.type, state.chatId, state.opponentId))
        val keys = keysStore.getKeys(90)!!
        assertEquals(Triple("public-1", "private-1", 100), Triple(keys.chatPublicKey, keys.chatPrivateKey, keys.keys.size))
        assertEquals(null, keysStore.getTempKeys("public-1"))
    }
}
