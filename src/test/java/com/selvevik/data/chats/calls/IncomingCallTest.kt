package com.selvevik.data.chats.calls

import android.app.Application
import androidx.room.Room
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.FinishedCallReasonDto
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.dto.CallStatusIdDto
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.calls.notification.CallStartedPushHandler
import com.selvevik.data.push.messages.dto.CallStartedPushDto
import com.selvevik.data.push.messages.dto.PushMessageDto
import com.selvevik.domain.calls.usecase.RejectCallUseCase
import com.selvevik.domain.common.entity.ChatStateId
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

/** J79: a call-started push makes the call ring; rejecting it tells the server, and stops it here even when the server fails. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class IncomingCallTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val statuses = CallStatusDataSourceImpl(InternalCallStatusDataSource(), ExternalCallStatusDataSource())
    private val engine = mutableListOf<Pair<String, List<Any?>?>>()
    private inline fun <reified T> recorder(): T = Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, args ->
        engine += m.name to args?.toList()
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

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a pushed call rings and is rejected on the server and here`() = runBlocking {
        CallStartedPushHandler(statuses, recorder()).handle(
            CallStartedPushDto(PushMessageDto.Priority.HIGH, environment, 40, "P2P", 900, UserId(5), null, "n", "s", "wss://lk", null),
        )
        assertEquals(CallDto.Incoming(environment, P2PChatId(40), P2PCallId(900), UserId(5), isP2PCall = true), statuses.activeCallStatus.value)

        server.enqueue(MockResponse().setBody("true"))
        server.enqueue(MockResponse().setResponseCode(500))
        RejectCallUseCase(repository)(P2PCallId(900))
        RejectCallUseCase(repository)(P2PCallId(901))

        repeat(2) {
            val request = server.takeRequest()
            assertEquals("/api/v2/vcs/rejectIncomingCall" to """{"callId":${900 + it}}""", request.path to request.body.readUtf8())
        }
        assertEquals(
            listOf(P2PCallId(900), P2PCallId(901)).map { "onStopCall" to listOf(it, FinishedCallReasonDto.REJECTED) },
            engine.filter { it.first != "log" }.map { (name, args) -> name to args!!.filter { it !is kotlin.coroutines.Continuation<*> } },
        )
    }
}
