package com.selvevik.data.chats.calls

import android.app.Application
import androidx.room.Room
import com.selvevik.common.RemoteLogger
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.calls.dto.CallDto
import com.selvevik.data.calls.source.CallStatusDataSourceImpl
import com.selvevik.data.calls.source.ExternalCallStatusDataSource
import com.selvevik.data.calls.source.InternalCallStatusDataSource
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.mapper.toChatId
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.calls.dto.CallConfigDto
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.entity.VideoCallLink
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartExternalVideoCallUseCase
import com.selvevik.domain.common.entity.ExternalCallId
import io.livekit.android.room.Room as LiveKitRoom
import com.selvevik.domain.common.entity.ChatStateId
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

/** J82: a call link is created on the server; joining by a link sends its room token and waits until the engine has the call on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ExternalCallLinkTest {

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
        retrofit.create(), db.chatStateDao, db.groupDao, retrofit.create(), statuses, unused(), Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ActiveCallHandler::class.java)) { _, m, args ->
            engine += m.name to args?.toList()
            (args?.first() as? CallConfigDto.External)?.let { statuses.setStatus(it.callId, CallDto.External.Active(environment, it.callId, emptyList(), LiveKitRoom.State.CONNECTED)) }
            null
        } as ActiveCallHandler,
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
    fun `a created link is handed back and a joined one connects with its token`() = runBlocking {
        server.enqueue(MockResponse().setBody("""{"provider":"VIDEO_CONFERENCE","link":"https://meet.host/call/r00m"}"""))
        assertEquals(VideoCallLink("https://meet.host/call/r00m"), StartExternalVideoCallUseCase(repository)())
        assertEquals("/api/v2/vcs/createInviteLink", server.takeRequest().path)

        server.enqueue(MockResponse().setBody("""{"callId":77,"provider":"VIDEO_CONFERENCE","settings":{"jwtToken":"jwt","name":"n","url":"wss://lk"}}"""))
        assertEquals(ExternalCallId(77), JoinCallUseCase(repository)(VideoCallLink("https://meet.host/call/r00m"), InitCallOptions()))
        val request = server.takeRequest()
        assertEquals("/api/v2/vcs/joinCallByLinkAuthorized" to """{"roomId":"r00m"}""", request.path to request.body.readUtf8())
        val config = engine.single { it.first == "onStartCall" }.second!!.first() as CallConfigDto.External
        assertEquals(listOf("jwt", "wss://lk", "https://meet.host/call/r00m", UserId(7)), listOf(config.token, config.url, config.link, config.initiatorId))
    }
}
