/*
 * Tests starting a bot chat and pressing a bot button through a real SendNewMessageUseCase whose
 * repositories are reflection proxies. The chat is a P2P chat with a bot. The messages proxy
 * answers only the methods the send path uses, records the messages passed to sendNewMessages, and
 * throws with the method name for anything else. ChatBotViewModel.startChat and
 * BotButtonsViewModel.onButtonClick both send through this same use case, so the list sent shows
 * both messages in order. An app-scope CoroutineExceptionHandler collects errors from launched
 * work.
 */
package com.selvevik.ui.chat.bot.init

import android.app.Application
import com.selvevik.common.di.ScopeName
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.BotButtonId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.message.entity.BotButton
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.BotUser
import com.selvevik.ui.message.component.bot.BotButtonsViewModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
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
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** A bot chat starts with a "/start" message; a bot button sends its callback text, marked with the button. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BotChatTest {

    private val chatStateId = ChatStateId(5)
    /**
     * The button is at index 1 of message 9. getBotButton checks that it receives exactly this id.
     */
    private val button = BotButtonId(InternalMessageId(9), 1)
    private val sent = mutableListOf<NewMessage>()
    private val failures = mutableListOf<Throwable>()
    private val bot = BotUser(UserId(2), false, null, false, false, true, false, false, "Helper", null, null)
    /**
     * A P2P chat state whose opponent is the bot, with no pinned messages and auto-deletion
     * disabled.
     */
    private val chatState = ChatState(
        chatStateId, P2P(bot, opponentIsOnline = false, hidden = false, availableActionsInChat = true), null, null,
        MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE, null, null, emptyList(),
        PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
    )
    /**
     * Every call on the chat state repository returns this one state.
     */
    private val getChatState = GetChatStateUseCase(fake<ChatStateRepository> { _, _ -> flowOf(chatState) })
    private val getChat = GetChatUseCase(getChatState)
    /**
     * Any call on the channel-members or feature-flag repository throws with the method's name.
     */
    private val getChannelRole = GetMyChannelRoleUseCase(fake<ChannelMembersRepository> { name, _ -> error(name) })
    private val canSendMessage = CanSendMessageUseCase(getChat, getChannelRole)
    private val canSendBotButton = CanSendSelectedBotButtonMessageUseCase(getChat, canSendMessage)
    private val flags = GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { name, _ -> error(name) })
    /**
     * The proxy reports no saved message position and no attached files. It returns the button
     * with label Yes and callback /confirm. sendNewMessages records its second argument and checks
     * that the first is this chat.
     */
    private val sendNewMessage = SendNewMessageUseCase(
        Environment(Server.Default, UserId(1), GlobalspaceId(1)),
        fake<ChatMessagesRepository> { name, args ->
            when (name) {
                "getMaxSavedMessagePosition" -> null
                "getAndRemoveAttachedFiles" -> emptyList<Any>()
                "getBotButton" -> BotButton(args[0] as BotButtonId, "Yes", "/confirm").also { check(it.id == button) }
                "sendNewMessages" -> sent.addAll(args[1] as List<NewMessage>).also { check(args[0] == chatStateId) }
                else -> error(name)
            }
        },
        getChatState, getChat, canSendMessage, CanSendPollMessageUseCase(getChat, canSendMessage, flags),
        CanSendVoiceMessageUseCase(getChat, canSendMessage, flags), getChannelRole, canSendBotButton,
    )

    @Before
    fun setUp() {
        // With an unconfined main dispatcher, view-model launches run at once inside the call, so
        // the sends finish before the assertions.
        Dispatchers.setMain(UnconfinedTestDispatcher())
        // The scope's handler records failures from launched work. tearDown closes the scope, so
        // each test installs a fresh one.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> failures += e }) })
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        KTP.closeScope(ScopeName.AppScope)
    }

    @Test
    fun `start sends the start command to the bot, a button sends its callback text`() = runBlocking {
        val handler = rethrowingExceptionHandler()
        val chatBot = ChatBotViewModel(chatStateId, getChat, handler, sendNewMessage)
        // The bot shown is the opponent taken from the chat state.
        assertEquals(bot, chatBot.bot.first())

        chatBot.startChat()
        BotButtonsViewModel(chatStateId, sendNewMessage, canSendBotButton).onButtonClick(button)

        assertEquals(emptyList<Throwable>(), failures)
        // Start sends /start. The button sends its callback text /confirm, not its label Yes.
        assertEquals(listOf(MessageText("/start", emptyList()), MessageText("/confirm", emptyList())), sent.map { it.text })
        // Only the button message carries selectedBotButtonId, and neither message is a reply.
        assertEquals(listOf(null, button), sent.map { it.selectedBotButtonId })
        assertEquals(listOf(null, null), sent.map { it.repliedMessageId })
    }

    /**
     * Methods without parameters give null args, which are replaced by an empty array so the
     * answer lambdas can index args directly.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
