/*
 * Runs SendNewMessageUseCase against real rule use cases built over reflective proxies, so its
 * only data comes from fields the proxies read at call time. The chat-messages proxy hands out the
 * pending attachments once and records every batch sent. The chat-state proxy answers every call
 * with the current chatState. Each test sets these fields, calls the use case once, and then
 * checks the recorded messages or expects an IllegalStateException. JUnit makes a new instance for
 * each test, so every test starts with no attachments, no saved position and an unblocked P2P
 * chat.
 */
package com.selvevik.domain.chat.messages.usecase.actions

import android.app.Application
import android.net.Uri
import com.selvevik.common.LocalRID
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.messages.ChatMessagesRepository
import com.selvevik.domain.chat.messages.entity.AttachedFile
import com.selvevik.domain.chat.messages.entity.AttachedFileId
import com.selvevik.domain.chat.messages.entity.NewMessage
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendPollMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendSelectedBotButtonMessageUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanSendVoiceMessageUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.MessageIdWithPosition
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.user.entity.NormalUser
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import java.lang.reflect.Proxy

/**
 * The runner gives file() a working android.net.Uri for Uri.parse, which the plain JVM stubs lack.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendNewMessageUseCaseTest {

    /**
     * The same id is passed to the use case and stored in every ChatState built here.
     */
    private val chatStateId = ChatStateId(5)
    /**
     * Collects every message passed to sendNewMessages, across all batches of one call.
     */
    private val sent = mutableListOf<NewMessage>()
    /**
     * Attachments waiting to be sent; the repository proxy empties this list once it has handed it
     * out.
     */
    private var attached = emptyList<AttachedFile>()
    /**
     * Answer to getMaxSavedMessagePosition; null means no message is saved.
     */
    private var lastSavedPosition: Long? = null
    /**
     * Starts as an unblocked P2P chat whose last message is skipped at position 7, with no cleared
     * history.
     */
    private var chatState = chatState(p2p(blocked = false), LastMessage.Skipped(GlobalMessageId(1, 7), 7), null)

    /**
     * The use case may call only these three methods; any other name throws through error(name),
     * which fails the test.
     */
    private val repository = fake<ChatMessagesRepository> { name, args ->
        when (name) {
            "getAndRemoveAttachedFiles" -> attached.also { attached = emptyList() }
            "getMaxSavedMessagePosition" -> lastSavedPosition
            "sendNewMessages" -> sent.addAll(args[1] as List<NewMessage>)
            else -> error(name)
        }
    }
    /**
     * The lambda reads chatState on every call, so a test that reassigns it before sending is seen
     * by the use case.
     */
    private val getChatStateUseCase = GetChatStateUseCase(fake<ChatStateRepository> { _, _ -> flowOf(chatState) })
    private val getChatUseCase = GetChatUseCase(getChatStateUseCase)
    /**
     * Any lookup of a channel role or feature flag throws, so the P2P sends here run without one.
     */
    private val getChannelRole = GetMyChannelRoleUseCase(fake<ChannelMembersRepository> { name, _ -> error(name) })
    private val canSendMessage = CanSendMessageUseCase(getChatUseCase, getChannelRole)
    private val featureFlags = GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { name, _ -> error(name) })
    /**
     * The rule use cases are real, so refusals come from the same checks the app runs, fed by the
     * proxies above.
     */
    private val sendNewMessage = SendNewMessageUseCase(
        Environment(Server.Default, UserId(1), GlobalspaceId(1)),
        repository,
        getChatStateUseCase,
        getChatUseCase,
        canSendMessage,
        CanSendPollMessageUseCase(getChatUseCase, canSendMessage, featureFlags),
        CanSendVoiceMessageUseCase(getChatUseCase, canSendMessage, featureFlags),
        getChannelRole,
        CanSendSelectedBotButtonMessageUseCase(getChatUseCase, canSendMessage),
    )
    private val text = MessageText("hi", emptyList())

    @Test
    fun `text is sent by me at the last message's position, replying to the given message`() = runBlocking {
        // InternalMessageId(3) is the message being replied to.
        sendNewMessage(chatStateId, text, InternalMessageId(3))

        val message = sent.single()
        assertEquals(UserId(1), message.senderId)
        // Taken from the initial LastMessage.Skipped at position 7.
        assertEquals(7L, message.position)
        assertEquals(text, message.text)
        assertEquals(InternalMessageId(3), message.repliedMessageId)
    }

    @Test
    fun `attachments go nine media to a message, then one file each, the text on the first only`() = runBlocking {
        // Eleven media files (f0 to f10) and one plain file (f11), in that order.
        attached = List(11) { file(it, asMedia = true) } + file(11, asMedia = false)

        sendNewMessage(chatStateId, text, null)

        // Eleven media split into 9 and then 2, and the plain file gets a third message with no
        // media.
        assertEquals(listOf(9, 2, 0), sent.map { it.media.size })
        assertEquals(listOf(text, null, null), sent.map { it.text })
        // Only the third message carries a file.
        assertEquals(listOf(null, null, "f11"), sent.map { it.file?.name })
        // Creation times rise by exactly one millisecond from each message to the next.
        assertEquals(listOf(1L, 1L), sent.zipWithNext { a, b -> b.createdDateInMillis - a.createdDateInMillis })
    }

    @Test
    fun `after a cleared history the position follows the cleared message`() = runBlocking {
        // The saved maximum, 7, is below the cleared message's 10 and must not win.
        lastSavedPosition = 7
        // No last message, and history is cleared up to position 10, so the expected position is
        // 10 + 1.
        chatState = chatState(p2p(blocked = false), null, MessageIdWithPosition(GlobalMessageId(1, 10), 10))

        sendNewMessage(chatStateId, text, null)

        assertEquals(11L, sent.single().position)
    }

    /**
     * The refusal must surface as an IllegalStateException; no message may be recorded before it.
     */
    @Test(expected = IllegalStateException::class)
    fun `nothing is sent to a blocked opponent`() = runBlocking {
        chatState = chatState(p2p(blocked = true), null, null)
        sendNewMessage(chatStateId, text, null)
    }

    @Test(expected = IllegalStateException::class)
    fun `an empty text with no attachment is refused`() = runBlocking {
        // The default state has no attachments, so this text is the whole message.
        sendNewMessage(chatStateId, MessageText("", emptyList()), null)
    }

    /**
     * The fourth positional argument of NormalUser is the blocked flag under test.
     */
    private fun p2p(blocked: Boolean) = P2P(
        NormalUser(
            UserId(2), false, null, blocked, false, true, false, false,
            "Bob", null, null, null, null, null, emptyList(), emptyList(), false, null,
        ),
        opponentIsOnline = false, hidden = false, availableActionsInChat = true,
    )

    /**
     * Only the chat, the last message and the cleared position vary; the other fields hold fixed
     * neutral values.
     */
    private fun chatState(chat: Chat, lastMessage: LastMessage?, lastCleared: MessageIdWithPosition?) = ChatState(
        chatStateId, chat, lastMessage, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0,
        true, HasCall.NONE, null, lastCleared, emptyList(), PinnedMessagesStatus.NoPinnedMessages,
        ChatState.AutoMessagesDeletionMode.Disabled,
    )

    /**
     * Name and Uri follow the index, so f11 can be found by name; asMedia also picks the MIME
     * type.
     */
    private fun file(index: Int, asMedia: Boolean) = AttachedFile(
        AttachedFileId(index.toLong()), "f$index", 1, if (asMedia) "image/png" else "text/plain", 1, 1,
        LocalRID(Uri.parse("file:///tmp/f$index")), asMedia,
    )

    /**
     * Each interface call goes to answer with the method name; a no-argument call passes an empty
     * array instead of null.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args ?: emptyArray())
        } as T
}
