/*
 * Checks the state that ChatTopBlockViewModel builds from three sources: the chat state, the call
 * status and the voice status. topState builds a new view model whose repositories are fakes, each
 * answering every method with one single-value flow, and returns the first state the view model
 * emits. The Main dispatcher is swapped for an unconfined test dispatcher before each test and
 * restored afterwards. Each test compares the whole UI model, so every field of the expected model
 * is asserted.
 */
package com.selvevik.ui.chat.top

import android.app.Application
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.domain.voice.VoiceRepository
import com.selvevik.domain.voice.entity.VoiceStatus
import com.selvevik.domain.voice.usecase.GetVoiceStatusUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The top block of a chat: the toolbar kind, the contact actions of a P2P chat, and the call and
 * voice panels.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatTopBlockViewModelTest {

    /**
     * Shared by the chat state, the call and the view model, so the call belongs to this chat.
     */
    private val chatStateId = ChatStateId(3)
    /**
     * The environment that the call in the P2P test is created with.
     */
    private val environment = Environment(Server.Default, UserId(1), GlobalspaceId(1))

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `a P2P chat with a call going and an unknown opponent shows the call panel and the contact actions`() = runBlocking {
        // A call that is connecting in this chat, with inactive voice.
        val state = topState(p2p(), Call.Group.Connecting(environment, chatStateId, false, null), VoiceStatus.Inactive)

        // The connecting call sets hasCall, inactive voice leaves hasVoice false, and the opponent
        // from p2p() leads to the contact actions.
        assertEquals(P2PUIModel(hasCall = true, hasVoice = false, isOpponentActionsNotShowed = true), state)
    }

    @Test
    fun `a public group the user has not joined keeps its visibility and membership`() = runBlocking {
        // The group's positional arguments are chosen to make it public and not joined.
        val group = Group(GroupId(1), "Team", null, null, 3, true, Group.Type.ORDINARY, false, true)

        // With NoCall and inactive voice, both panel flags are false, and visibility and
        // membership come from the group.
        assertEquals(GroupUIModel(isPublic = true, asMember = false, hasCall = false, hasVoice = false), topState(group, Call.NoCall, VoiceStatus.Inactive))
    }

    /**
     * Only the first emitted state is read, so the fakes' single-value flows are enough.
     */
    private suspend fun topState(chat: Chat, call: Call, voice: VoiceStatus): ChatTopStateUIModel = ChatTopBlockViewModel(
        chatStateId,
        rethrowingExceptionHandler(),
        GetChatStateUseCase(fake<ChatStateRepository> { flowOf(chatState(chat)) }),
        GetCallStatusUseCase(fake<EnvironmentCallsRepository> { flowOf(call) }),
        GetVoiceStatusUseCase(fake<VoiceRepository> { flowOf(voice) }),
    ).chatState.first()

    /**
     * Bob, id 2, is the opponent. His positional flags differ from the other users built in these
     * tests.
     */
    private fun p2p() = P2P(
        NormalUser(
            UserId(2), false, null, false, false, false, true, false,
            "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
        ),
        opponentIsOnline = false, hidden = false, availableActionsInChat = true,
    )

    /**
     * Wraps the given chat, with no typing users, no pinned messages, no call flag and
     * auto-deletion disabled.
     */
    private fun chatState(chat: Chat) = ChatState(
        chatStateId, chat, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0,
        true, HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages,
        ChatState.AutoMessagesDeletionMode.Disabled,
    )

    /**
     * Every method returns answer(), whatever its name or arguments. The cast to T is unchecked.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
