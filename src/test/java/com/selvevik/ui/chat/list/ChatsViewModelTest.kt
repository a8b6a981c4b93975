/*
 * Checks ChatsViewModel built from real use cases over reflective fakes of repositories, routers
 * and the event router. Every fake call is logged into calls, mostly as the method name and its
 * first argument, so each test asserts the exact order of side effects. The fields trackedChats,
 * unreadChatFeature and hideFails shape the fakes' answers, and the view model is built lazily so
 * a test can set them first. The main dispatcher is swapped for an unconfined test dispatcher, so
 * work the view model launches runs at once and the logged order follows the order of calls.
 */
package com.selvevik.ui.chat.list

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.usecase.actions.ConfirmReadMessageUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.chat.state.usecase.HideP2PChatUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsUnreadUseCase
import com.selvevik.domain.chat.state.usecase.PinChatUseCase
import com.selvevik.domain.chat.state.usecase.UnpinChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.EnvironmentChatsRepository
import com.selvevik.domain.environment.chats.usecase.GetEnvironmentTrackedChatsUseCase
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.user.entity.NormalUser
import com.selvevik.ui.chat.list.model.AutoMessagesDeletionModeUIModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.chat.list.model.LastMessageUIModel
import com.selvevik.ui.events.UIEventRouter
import com.selvevik.ui.kit.TextScale
import com.selvevik.ui.kit.chat.uiImage
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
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

@OptIn(ExperimentalCoroutinesApi::class)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatsViewModelTest {

    /**
     * Every fake call in call order, e.g. "pinChat ChatStateId(value=5)" or just "onChatRemoved"
     * for the event router.
     */
    private val calls = mutableListOf<String>()
    private var trackedChats = emptyList<ChatState>()
    private var unreadChatFeature = false
    private var hideFails = false

    /**
     * Logs each call; hideP2PChat throws when hideFails is set, disableChatNotifications always
     * reports a connection problem, and getChatState emits the first tracked chat whatever id is
     * asked, so a test calling it needs at least one tracked chat.
     */
    private val chatStateRepository = fake<ChatStateRepository> { name, args ->
        calls += "$name ${args.first()}"
        when (name) {
            "hideP2PChat" -> if (hideFails) throw IllegalStateException("offline") else Unit
            "disableChatNotifications" -> ChangeNotificationsEnabledResult.CONNECTION_PROBLEM
            "getChatState" -> flowOf(trackedChats.first())
            else -> Unit
        }
    }
    /**
     * One instance is shared by the notification check and the read confirmation, both reading the
     * same fake repository.
     */
    private val getChatStateUseCase = GetChatStateUseCase(chatStateRepository)
    /**
     * Only the event's method name is logged, since these calls are checked by name alone.
     */
    private val events = fake<UIEventRouter> { name, _ -> calls += name; Unit }

    // Built on first use, so each test sets its chats and flags first.
    private val viewModel by lazy {
        ChatsViewModel(
            GetEnvironmentTrackedChatsUseCase(fake<EnvironmentChatsRepository> { _, _ -> flowOf(trackedChats) }),
            PinChatUseCase(chatStateRepository),
            UnpinChatUseCase(chatStateRepository),
            MarkChatAsReadUseCase(chatStateRepository),
            MarkChatAsUnreadUseCase(chatStateRepository),
            HideP2PChatUseCase(chatStateRepository),
            DisableChatNotificationsUseCase(chatStateRepository),
            EnableChatNotificationsUseCase(chatStateRepository),
            CanChangeNotificationUseCase(GetChatUseCase(getChatStateUseCase)),
            fake<AppScreenRouter> { name, args -> calls += "$name ${args.first()}"; Unit },
            object : ExceptionHandler {
                override fun handleException(throwable: Throwable) = Unit
            },
            events,
            fake<DialogRouter> { name, args -> calls += "$name ${args.first()}"; Unit },
            ConfirmReadMessageUseCase(
                fake<ChatMessagesRepository> { name, args -> calls += "$name ${args[1]}"; Unit },
                getChatStateUseCase,
            ),
            GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { _, _ -> flowOf(unreadChatFeature) }),
        )
    }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() = Dispatchers.resetMain()

    @Test
    fun `the list keeps the repository's order and leaves out P2P chats that never had a message`() = runBlocking {
        // Chat 2 keeps its place though its last message cannot load; only chat 3, with no last
        // message at all, counts as never having had one and is left out.
        trackedChats = listOf(
            chatState(1, group(), pinned = true),
            chatState(2, p2p(), lastMessage = LastMessage.CanNotLoad),
            chatState(3, p2p()),
            chatState(4, group()),
        )

        // first waits past the initial empty list for the first real emission.
        assertEquals(listOf(1L, 2L, 4L), viewModel.chats.first { it.isNotEmpty() }.map { it.id.value })
    }

    @Test
    fun `marking a chat unread is off until its feature is on`() = runBlocking {
        unreadChatFeature = true
        // Before the flag flow emits, the value starts false; first then waits until it turns
        // true.
        assertEquals(false, viewModel.canMakeChatAsUnread.value)
        assertEquals(true, viewModel.canMakeChatAsUnread.first { it })
    }

    @Test
    fun `marking as read confirms the last message only while messages are unread`() {
        trackedChats = listOf(chatState(7, group()))

        viewModel.markChatAsRead(row(7, unread = 3))
        viewModel.markChatAsRead(row(7, unread = 0))

        assertEquals(
            listOf(
                "getChatState ChatStateId(value=7)",
                "confirmReadMessage InternalMessageId(value=70)",
                "markChatAsRead ChatStateId(value=7)",
                "markChatAsRead ChatStateId(value=7)",
            ),
            calls,
        )
    }

    @Test
    fun `row actions reach the repository, the routers and the user's messages`() = runBlocking {
        // Clicking a row opens its chat through the screen router with the row's id.
        viewModel.onChatClick(row(5, unread = 0))
        viewModel.pinChat(ChatStateId(5))
        // The fake repository reports a connection problem, which the view model turns into
        // onConnectionProblemToServer.
        viewModel.disableChatNotifications(ChatStateId(5))
        // Deleting a secret chat only opens a confirmation through the dialog router; nothing
        // reaches the repository.
        viewModel.deleteSecretChat(ChatStateId(5))
        viewModel.removeChat(ChatStateId(5))
        // On the second removal hideP2PChat throws, and the view model reports onChatRemoveFailed
        // instead of onChatRemoved.
        hideFails = true
        viewModel.removeChat(ChatStateId(5))

        assertEquals(
            listOf(
                "openChat ChatStateId(value=5)",
                "pinChat ChatStateId(value=5)",
                "disableChatNotifications ChatStateId(value=5)",
                "onConnectionProblemToServer",
                "openSecretChatDeletionConfirm ChatStateId(value=5)",
                "hideP2PChat ChatStateId(value=5)",
                "onChatRemoved",
                "hideP2PChat ChatStateId(value=5)",
                "onChatRemoveFailed",
            ),
            calls,
        )
    }

    /**
     * The last message id is id × 10, so the confirmation logged for a row can be told apart from
     * its chat id.
     */
    private fun row(id: Long, unread: Long) = ChatStateUIModel(
        ChatStateId(id), ChatUIModel.Group("Team", group().uiImage()),
        LastMessageUIModel.Loaded(InternalMessageId(id * 10), "hi", null, null, "12:00", null),
        notificationsIsEnabled = true, pinnedChat = false, unreadChat = false, canMakeChatAsUnread = true,
        numberOfUnreadMessagesInChat = unread, hasMentions = false, hasCall = HasCall.NONE, draft = null,
        typingState = MutableStateFlow(TypingState.Typing(emptyList())), textScale = TextScale(0),
        autoMessagesDeletionMode = AutoMessagesDeletionModeUIModel.Disabled,
    )

    private fun group() = Group(GroupId(1), "Team", null, null, 3, false, Group.Type.ORDINARY, true, true)

    private fun p2p() = P2P(
        NormalUser(
            UserId(2), false, null, false, false, true, false, false,
            "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
        ),
        opponentIsOnline = false, hidden = false, availableActionsInChat = true,
    )

    /**
     * lastMessage defaults to null, the case the list filter treats as a P2P chat that never had a
     * message.
     */
    private fun chatState(id: Long, chat: Chat, pinned: Boolean = false, lastMessage: LastMessage? = null) = ChatState(
        ChatStateId(id), chat, lastMessage, null, MutableStateFlow(TypingState.Typing(emptyList())), pinned, false,
        0, 0, true, HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages,
        ChatState.AutoMessagesDeletionMode.Disabled,
    )

    /**
     * A java.lang.reflect.Proxy for interface T: toString, hashCode and equals are answered here
     * so logging and comparison never reach answer, and a call without arguments passes an empty
     * array instead of null.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { proxy, method, args ->
            when (method.name) {
                "toString" -> T::class.java.simpleName
                "hashCode" -> System.identityHashCode(proxy)
                "equals" -> proxy === args?.first()
                else -> answer(method.name, args ?: emptyArray())
            }
        } as T
}
