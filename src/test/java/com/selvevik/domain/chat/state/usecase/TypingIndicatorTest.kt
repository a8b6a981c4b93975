/*
 * Checks that a typing notice for a chat reaches the server as one POST carrying that chat's
 * server group id. The repository is real, and requests go through Retrofit to a MockWebServer. A
 * proxy ChatsPicker maps local chat 5 to server id 40 and every other chat to null. A typing
 * notice for a chat with no server id must send no request, which the final request count checks.
 */
package com.selvevik.domain.chat.state.usecase

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.chats.ChatStateRepositoryImpl
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.blank
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TypingIndicatorTest {

    /**
     * The server starts when the test instance is created, and tearDown closes it along with the
     * database.
     */
    private val server = MockWebServer().apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `typing in a chat tells the server its group id, a chat not yet on the server is not told`() = runBlocking {
        // One empty response is queued, enough for the single request the test expects.
        server.enqueue(MockResponse())
        val chats = Proxy.newProxyInstance(ChatsPicker::class.java.classLoader, arrayOf(ChatsPicker::class.java)) { _, method, args ->
            check(method.name == "pickOptionalChatId") { method.name }
            // Only local chat 5 has a server id, 40; chat 6 gets null.
            if ((args[0] as ChatStateId).value == 5L) 40L else null
        } as ChatsPicker
        val notifyTyping = NotifyTypingUseCase(
            ChatStateRepositoryImpl(
                Environment(Server.Default, UserId(7), WorkspaceId(2)), chats,
                retrofitFor(server).create(MessageSpaceControllerApi::class.java),
                unused(), unused(), blank(), blank(), db.chatStateDao,
                rethrowingExceptionHandler(),
                db.groupDao, db.channelDao, blank(),
            ),
        )

        // Chat 6 is sent first, so if it made a request, the request count would show it.
        notifyTyping(ChatStateId(6))
        notifyTyping(ChatStateId(5))

        // takeRequest returns the first request received, which must be chat 5's.
        val request = server.takeRequest()
        assertEquals("/api/v1/messages/typing", request.path)
        assertEquals("""{"groupId":40}""", request.body.readUtf8())
        assertEquals(1, server.requestCount)
    }
}
