/*
 * Drives AutoMessagesDeletionOptionsViewModel through a real ChatStateRepositoryImpl, backed by an
 * in-memory Room database and a MockWebServer. ChatsPicker is a reflective proxy that reports chat
 * 40 and a state flow the test controls. Choosing a lifetime must post the group id and the
 * lifetime in seconds, then store the lifetime on the chat's row. Choosing an equal lifetime while
 * the flow shows it as enabled must send nothing. Disabling must post only the group id and clear
 * the stored lifetime.
 */
package com.selvevik.ui.auto.messages.deletion

import android.app.Application
import androidx.room.Room
import com.selvevik.common.Duration
import com.selvevik.data.chats.ChatStateRepositoryImpl
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.blank
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.ChatState.AutoMessagesDeletionMode
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.DisableAutoDeleteMessagesUseCase
import com.selvevik.domain.chat.state.usecase.EnableAutoDeleteMessagesUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AutoDeleteTimerTest {

    /**
     * JUnit builds a new instance for every test method, so each test gets a freshly started
     * server and an empty database, and tearDown closes both.
     */
    private val server = MockWebServer().apply { start() }
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a chosen lifetime goes to the server and the chat, the same one again does nothing, disabling clears it`() = runBlocking {
        // One empty response is queued for enabling and one for disabling; the requestCount check
        // at the end confirms that no third request is made.
        repeat(2) { server.enqueue(MockResponse()) }
        // The chat's row has to exist before the repository writes the lifetime into it, and the
        // 40 here must match what the proxy's pickOptionalChatId returns.
        val id = ChatStateId(db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.P2P, GroupRoleDto.USER, true, 0, null))
        val state = MutableStateFlow(chatState(id, AutoMessagesDeletionMode.Disabled))
        // Any other ChatsPicker method fails with its own name, so the repository needing more
        // from the picker shows up as a named error.
        val chats = Proxy.newProxyInstance(ChatsPicker::class.java.classLoader, arrayOf(ChatsPicker::class.java)) { _, method, _ ->
            when (method.name) {
                "pickOptionalChatId" -> 40L
                "pickChatState" -> state
                else -> error(method.name)
            }
        } as ChatsPicker
        // Only the group API, chatStateDao, groupDao and channelDao are real here; the remaining
        // arguments come from TestNetworkStack helpers.
        val repository = ChatStateRepositoryImpl(
            Environment(Server.Default, UserId(7), WorkspaceId(2)), chats, unused(),
            retrofitFor(server).create(GroupSpaceControllerApi::class.java),
            unused(), blank(), blank(), db.chatStateDao,
            rethrowingExceptionHandler(),
            db.groupDao, db.channelDao, blank(),
        )
        val viewModel = AutoMessagesDeletionOptionsViewModel(
            id, EnableAutoDeleteMessagesUseCase(repository), DisableAutoDeleteMessagesUseCase(repository),
            rethrowingExceptionHandler(),
            GetChatStateUseCase(repository),
        )
        val hour = Duration(Duration.Unit.HOURS, 1)

        assertEquals(10, viewModel.getLifetimeOptions().size)
        viewModel.onChooseLifetime(hour)
        val enable = server.takeRequest()
        assertEquals("/api/v1/groups/updateMessageAutoDeletion", enable.path)
        // 3600 is Duration(HOURS, 1) expressed in seconds.
        assertEquals("""{"groupId":40,"messageLifetime":3600}""", enable.body.readUtf8())
        assertEquals(hour, db.chatStateDao.getChatStateOnce(id.value).messageLifetime)

        // Showing Enabled(hour) in the flow is what makes the next choice of 60 minutes count as
        // the lifetime already set, so the only request that follows is the one for disabling.
        state.value = chatState(id, AutoMessagesDeletionMode.Enabled(hour))
        viewModel.onChooseLifetime(Duration(Duration.Unit.MINUTES, 60))
        viewModel.onDisable()
        assertEquals("""{"groupId":40}""", server.takeRequest().body.readUtf8())
        // The total of two proves that the repeated choice sent no request of its own.
        assertEquals(2, server.requestCount)
        assertNull(db.chatStateDao.getChatStateOnce(id.value).messageLifetime)
    }

    /**
     * Builds a P2P chat state in which only the deletion mode varies between calls; the other
     * fields are fixed values that the test never reads.
     */
    private fun chatState(id: ChatStateId, mode: AutoMessagesDeletionMode) = ChatState(
        id,
        P2P(
            NormalUser(UserId(2), false, null, false, false, true, false, false, "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null),
            opponentIsOnline = false, hidden = false, availableActionsInChat = true,
        ),
        null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE, null, null,
        emptyList(), PinnedMessagesStatus.NoPinnedMessages, mode,
    )
}
