/*
 * Tests CanStartCallUseCase for a group chat, given by its chat state id, and for a p2p chat,
 * given by the opponent user and the chat state id. The use case gets a GetChatStateUseCase over a
 * chat state repository proxy, a calls repository proxy that answers by method name, and an
 * environment calls repository proxy. Every proxy builds a fresh flowOf from the fields chat,
 * p2pEnabled, groupEnabled and callStatus at each call. Changing a field between calls therefore
 * changes the next result without rebuilding the use case.
 */
package com.selvevik.domain.calls.usecase

import com.selvevik.domain.calls.CallsRepository
import com.selvevik.domain.calls.EnvironmentCallsRepository
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.CallEnabled
import com.selvevik.domain.calls.entity.CanStartCall
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Group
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
import com.selvevik.domain.user.entity.User
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import java.lang.reflect.Proxy

class CanStartCallUseCaseTest {

    private val chatStateId = ChatStateId(1)
    /**
     * Starts as an ordinary group; only its type changes between cases.
     */
    private var chat: Chat = group(Group.Type.ORDINARY)
    private var p2pEnabled = CallEnabled.VOICE
    private var groupEnabled = CallEnabled.VIDEO
    /**
     * No call is going on until the p2p test sets one on another device.
     */
    private var callStatus: Call = Call.NoCall

    /**
     * Each proxy answers every method it gets; chatState() runs at call time, so it wraps the
     * current chat.
     */
    private val canStartCall = CanStartCallUseCase(
        GetChatStateUseCase(fake<ChatStateRepository> { flowOf(chatState()) }),
        fake<CallsRepository> { name ->
            when (name) {
                "getP2pCallEnabled" -> flowOf(p2pEnabled)
                "getGroupCallEnabled" -> flowOf(groupEnabled)
                else -> error(name)
            }
        },
        fake<EnvironmentCallsRepository> { flowOf(callStatus) },
    )

    @Test
    fun `an ordinary group calls only with video enabled, other groups never`() = runBlocking {
        // Ordinary group with group calls set to VIDEO gives Available.VIDEO.
        assertEquals(CanStartCall.Available.VIDEO, canStartCall(chatStateId).first())
        groupEnabled = CallEnabled.VOICE
        // With group calls only at VOICE, a group gets NONE: group calls need video enabled.
        assertEquals(CanStartCall.NONE, canStartCall(chatStateId).first())
        groupEnabled = CallEnabled.VIDEO
        chat = group(Group.Type.GENERAL)
        // A GENERAL group gets NONE even with video enabled.
        assertEquals(CanStartCall.NONE, canStartCall(chatStateId).first())
    }

    @Test
    fun `a voice-only p2p call is unavailable when blocked or active on another device`() = runBlocking {
        // Voice-only p2p calls with an unblocked opponent give Available.VOICE.
        assertEquals(CanStartCall.Available.VOICE, canStartCall(opponent(blocked = false), chatStateId).first())
        // A blocked opponent turns voice-only into Unavailable.VOICE rather than NONE.
        assertEquals(CanStartCall.Unavailable.VOICE, canStartCall(opponent(blocked = true), chatStateId).first())
        callStatus = Call.P2P.ActiveOnAnotherDevice(environment(), chatStateId, opponent(blocked = false), false)
        // A p2p call active on another device also gives Unavailable.VOICE.
        assertEquals(CanStartCall.Unavailable.VOICE, canStartCall(opponent(blocked = false), chatStateId).first())
        p2pEnabled = CallEnabled.VIDEO
        // With video enabled the result is Available.VIDEO, even though callStatus is still
        // ActiveOnAnotherDevice.
        assertEquals(CanStartCall.Available.VIDEO, canStartCall(opponent(blocked = false), chatStateId).first())
        // With video enabled, a blocked opponent gives NONE, unlike the voice-only case.
        assertEquals(CanStartCall.NONE, canStartCall(opponent(blocked = true), chatStateId).first())
    }

    private fun environment() = Environment(Server.Default, UserId(1), GlobalspaceId(1))

    private fun group(type: Group.Type) = Group(GroupId(2), "team", null, null, 3, false, type, true, true)

    /**
     * Only the blocked flag varies between opponents.
     */
    private fun opponent(blocked: Boolean): User = NormalUser(
        UserId(2), false, null, blocked, false, true, false, false,
        "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
    )

    /**
     * Wraps the current chat with no call (HasCall.NONE), no pinned messages and auto-deletion
     * disabled.
     */
    private fun chatState() = ChatState(
        chatStateId, chat, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0,
        true, HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages,
        ChatState.AutoMessagesDeletionMode.Disabled,
    )

    /**
     * Only the method name reaches answer; arguments are ignored.
     */
    private inline fun <reified T> fake(noinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            answer(method.name)
        } as T
}
