package com.selvevik.data.chats.calls

import android.app.Application
import androidx.room.Room
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.StartCallResult
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupCallId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.P2PChatId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.tools.GeneratedCodeConverters
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import retrofit2.create

/** J77: starting a P2P call and joining a group call go to the server and hand the call to the engine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class StartCallTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val statuses = CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource())
    private val engine = mutableListOf<Pair<String, Any?>>()
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        engine += m.name to args?.first()
        null
    } as T
    private val retrofit = Retrofit.Builder().baseUrl(server.url("/"))
        .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get())).build()
    private val repository = EnvironmentCallsRepositoryImpl(
        retrofit.create(), db.chatStateDao, db.groupDao, retrofit.create(), statuses, unused(), recorder<ActiveCallHandler>(),
        Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatsPicker::class.java)) { _, _, args ->
            runBlocking { db.chatStateDao.getChatStateOnce((args[0] as ChatStateId).value).toChatId() }
        } as ChatsPicker,
        environment, object : ExceptionHandler { override fun handleException(throwable: Throwable) = Unit }, recorder<RemoteLogger>(),
    )

    private fun config(callId: Long, groupId: Long, type: String) = """{"config":{"callId":$callId,"workspaceId":2,"groupId":$groupId,
        "groupType":"$type","initiatorId":5,"provider":"VIDEO_CONFERENCE","vcsProviderConfigs":{"videoConferenceSettings":
        {"sid":"s","jwtToken":"tok-$callId","name":"n","emptyTimeOut":60,"maxParticipants":10,"url":"wss://lk","link":"https://call/$callId"}}},
        "settings":{}}"""

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a p2p call is started on the server and a group call joined, each handed to the engine`() = runBlocking {
        val p2p = ChatStateId(db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        server.enqueue(MockResponse().setBody(config(900, 40, "P2P")))
        assertEquals(P2PCallId(900), (StartCallUseCase(repository)(p2p, InitCallOptions(isMuted = true)) as StartCallResult.Success).callId)
        assertEquals("/api/v2/vcs/startCall", server.takeRequest().let { assertEquals("""{"groupId":40}""", it.body.readUtf8()); it.path })
        val started = engine.single { it.first == "onStartCall" }.second as CallConfigDto.Internal
        assertEquals(listOf("tok-900", "wss://lk", true, true), listOf(started.token, started.url, started.startedFromThisDevice, started.isP2P))
        assertEquals(CallDto.Connecting(environment, P2PChatId(40), P2PCallId(900), isMeInitiator = true, isP2PCall = true),
            statuses.getStatus(CallStatusIdDto(environment, P2PChatId(40))).value)

        val group = ChatStateId(db.chatStateDao.getOrCreateGroupStateId(41, com.selvevik.data.db.environment.dto.ChatStateDto.Type.GROUP,
            com.selvevik.data.db.environment.dto.GroupRoleDto.USER, true, 0, null))
        server.enqueue(MockResponse().setBody(config(901, 41, "GROUP")))
        assertEquals(GroupCallId(901), (JoinCallUseCase(repository)(group, GroupCallId(901), InitCallOptions()) as StartCallResult.Success).callId)
        assertEquals("""{"callId":901}""", server.takeRequest().body.readUtf8())

        server.enqueue(MockResponse().setResponseCode(500))
        engine.clear()
        assertEquals(StartCallResult.Failure, JoinCallUseCase(repository)(group, GroupCallId(902), InitCallOptions()))
        assertEquals("onStopCall" to GroupCallId(902), engine.last { it.first == "onStopCall" })
    }
}
