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
import com.selvevik.domain.calls.usecase.EndCallUseCase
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

/** J80: ending a call cancels it on the server when I rang out, rejects it when it rang me, and stops it locally. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EndCallTest {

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
    fun `my ringing call is cancelled, one ringing me rejected, one without an id only finished here`() = runBlocking {
        val chat = ChatStateId(db.chatStateDao.getOrCreateP2PState(5, 40).internalId)
        fun connecting(callId: P2PCallId?, mine: Boolean) = statuses.setStatus(environment, P2PChatId(40),
            CallDto.Connecting(environment, P2PChatId(40), callId, isMeInitiator = mine, isP2PCall = true))
        repeat(2) { server.enqueue(MockResponse().setBody("true")) }

        connecting(P2PCallId(900), mine = true)
        EndCallUseCase(repository)(chat)
        connecting(P2PCallId(901), mine = false)
        EndCallUseCase(repository)(chat)
        connecting(null, mine = true)
        EndCallUseCase(repository)(chat)

        listOf("/api/v2/vcs/cancelCall" to """{"callId":900}""", "/api/v2/vcs/rejectIncomingCall" to """{"callId":901}""").forEach {
            val request = server.takeRequest()
            assertEquals(it, request.path to request.body.readUtf8())
        }
        assertEquals(2, server.requestCount)
        val finished = CallDto.Finished(environment, P2PChatId(40), null, FinishedCallReasonDto.INITIATOR_CANCELLED, null, true, true)
        assertEquals(
            listOf(
                "onStopCall" to listOf(P2PCallId(900), FinishedCallReasonDto.INITIATOR_CANCELLED),
                "onStopCall" to listOf(P2PCallId(901), FinishedCallReasonDto.REJECTED),
                "stopActiveCall" to listOf(finished),
            ),
            engine.filter { it.first != "log" }.map { (name, args) -> name to args!!.filter { it !is kotlin.coroutines.Continuation<*> } },
        )
        assertEquals(finished, statuses.getStatus(CallStatusIdDto(environment, P2PChatId(40))).value)
    }
}
