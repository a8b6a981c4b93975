/*
 * Checks that the pinned-messages view model lists pins in the order the repository's flow emits
 * them, gives each pin its own unpin right, removes a pin when it is unpinned and confirms reads.
 * An in-memory PinnedMessagesRepository sits on one MutableStateFlow of three pins. Unpinning
 * filters that flow's value and confirming appends to a list, so the test sees both effects
 * through this shared state. Before each test, Dispatchers.Main is swapped for an unconfined test
 * dispatcher and an app scope with a rethrowing CoroutineExceptionHandler is opened; both are
 * undone after the test. The view model's coroutines therefore run at once, and any failure they
 * report surfaces in the test. The remaining collaborators are reflection proxies that answer
 * every call with one fixed value.
 */
package com.selvevik.ui.pinned.messages

import android.app.Application
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.messages.PinnedMessagesRepository
import com.selvevik.domain.chat.messages.entity.MessagePinnedState
import com.selvevik.domain.chat.messages.entity.PinnedMessage
import com.selvevik.domain.chat.messages.usecase.CanGoToMessageUseCase
import com.selvevik.domain.chat.messages.usecase.GetPinnedMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadPinUseCase
import com.selvevik.domain.chat.messages.usecase.actions.UnpinMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanUnpinMessageUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.*
import com.selvevik.domain.common.entity.*
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.group.members.entity.GroupMember
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.pinned.messages.mapper.toUI
import com.selvevik.ui.pinned.messages.model.GroupUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import kotlinx.coroutines.withTimeout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * The pinned-messages screen keeps the repository's pin order (not the pin ids' order), pairs each
 * pin with its own unpin right, confirms the highest pin as read, and drops an unpinned message.
 */
@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PinnedMessagesViewModelTest {

    /**
     * Every pin, the chat state and the view model share this id, so they all refer to one chat.
     */
    private val chatStateId = ChatStateId(3)
    private val environment = Environment(Server.Default, UserId(1), GlobalspaceId(1))
    /**
     * Any call on this handler throws, so a failure routed to it fails the test instead of being
     * swallowed.
     */
    private val handler = fake<ExceptionHandler> { error("the pinned list failed") }
    /**
     * The order 7, 3, 5 is deliberately unsorted, so any sorting by pin id would show in the
     * assertions. Pins 7 and 5 were made by user 2, and pin 3 by user 1, who is the environment's
     * user.
     */
    private val pins = MutableStateFlow(listOf(pin(7, by = 2), pin(3, by = 1), pin(5, by = 2)))
    /**
     * Pin ids handed to confirmReadPin, kept in call order.
     */
    private val confirmed = mutableListOf<Long>()
    private val repository = object : PinnedMessagesRepository {
        override suspend fun pinMessages(chatStateId: ChatStateId, messages: Set<InternalMessageId>) = Unit
        override fun getPinnedMessages(chatStateId: ChatStateId) = pins
        override suspend fun getMessagePinnedState(messageId: GlobalMessageId) = MessagePinnedState.NoPinned
        // Replacing the value with a filtered list makes the flow emit a list one pin shorter,
        // which is what the wait after onUnpinClick looks for.
        override suspend fun unpinMessage(chatStateId: ChatStateId, pinId: PinId) { pins.value = pins.value.filter { it.state.id != pinId } }
        override suspend fun confirmReadPin(chatStateId: ChatStateId, newReadPinId: PinId) { confirmed += newReadPinId.value }
    }

    @Before
    fun setUp() {
        // With an unconfined Main dispatcher, work the view model launches runs at once on the
        // calling thread.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // onUnpinClick reports failures to ExceptionHandlers.default, taken from the app scope.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        // Closing the scope lets the next test's setUp open a fresh one with its own binding.
        KTP.closeScope(ScopeName.AppScope)
    }

    @Test
    fun `pins keep the repository order with their own unpin rights, and an unpinned one leaves the list`() = runBlocking {
        val viewModel = viewModel()

        // A plain group member may unpin only the pin they made.
        val shown = viewModel.pinnedMessages.first().map { it.toUI(handler, RuntimeEnvironment.getApplication(), GroupUIModel) }
        // The environment user is 1 with role USER, so only pin 3, made by user 1, is unpinnable:
        // 7→false, 3→true, 5→false.
        assertEquals(listOf(7L to false, 3L to true, 5L to false), shown.map { it.header.pinId.value to it.header.canUnpin })

        viewModel.onUnpinClick(PinId(7))
        // Skips any emission until the filtered list of two arrives, and gives up after 5 seconds
        // rather than hanging.
        val left = withTimeout(5_000) { viewModel.pinnedMessages.first { it.size == 2 } }

        // Pins 3 and 5 keep their relative order and their unpin rights after pin 7 is removed.
        assertEquals(listOf(3L to true, 5L to false), left.map { it.message.state.id.value to it.canUnpin })
        // Each list confirms only its highest pin as read.
        assertEquals(listOf(7L, 5L), confirmed)
    }

    /**
     * Builds the view model on the shared repository. Chat lookups answer with one group chat for
     * any id.
     */
    private fun viewModel(): PinnedMessagesViewModel {
        // The group has asMember set, and the member's role comes from the proxied
        // GetMyGroupRoleUseCase as USER.
        val group = Group(GroupId(1), "Team", null, null, 3, false, Group.Type.ORDINARY, asMember = true, availableNewComments = true)
        // The proxied ChatStateRepository returns the same single-item flow for every method and
        // every id.
        val getChat = GetChatUseCase(GetChatStateUseCase(fake<ChatStateRepository> { flowOf(chatState(group)) }))
        return PinnedMessagesViewModel(
            chatStateId, GetPinnedMessagesUseCase(repository), handler,
            CanUnpinMessageUseCase(environment, GetMyGroupRoleUseCase(fake { flowOf(GroupMember.Role.USER) }), GetMyChannelRoleUseCase(fake { null })),
            getChat, environment, fake { null },
            UnpinMessageUseCase(repository), ConfirmReadPinUseCase(repository),
            WaitSecretChatDeletedUseCase(getChat), CanDoScreenshotsUseCase(getChat), fake { null },
            CanGoToMessageUseCase(GetChatStateUseCase(fake { null }), fake { null }),
        )
    }

    /**
     * Builds a PinnedMessage whose internal id is 100 + pinId and whose global id and pinned state
     * both carry pinId. The pinned state records `by` as the pinning user, which the unpin right
     * is compared against. For example, pin(3, by = 1) gives internal id 103 and pin id 3.
     */
    private fun pin(pinId: Long, by: Long) = PinnedMessage(
        UserMessage(
            InternalMessageId(100 + pinId), GlobalMessageId(1, pinId), chatStateId, 0, pinId,
            UserSender(NormalUser(UserId(by), by == 1L, null, false, false, true, false, false, "User $by", null, null, null, null, null, emptyList(), emptyList(), false, null)),
            MessageText("pinned $pinId", emptyList()), null, null,
            MessageState(false, MutableStateFlow(false), MutableStateFlow(MessageState.Status.SENT)),
            MutableStateFlow(emptyList()), emptyList(), emptyList(), emptyList(), null, null, null, null, emptyList(), false,
        ),
        MessagePinnedState.Pinned(PinId(pinId), UserId(by)),
    )

    /**
     * A chat state for the given group, with no call, empty typing, and the status
     * NoPinnedMessages.
     */
    private fun chatState(group: Group) = ChatState(
        chatStateId, group, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true,
        HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
    )

    /**
     * Every method of the proxy, including equals and toString, returns answer(). The value must
     * therefore fit whichever return type is called, or the caller fails with a cast error.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
