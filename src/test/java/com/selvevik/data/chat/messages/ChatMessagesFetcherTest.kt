/*
 * Checks when the chat message fetcher for chat state 3 emits a new pager. It should emit once at
 * start, and again as the chat's last message changes in a state flow the test controls. Only the
 * chat state picker, the message loader and the DAOs of an in-memory EnvironmentDB do real work;
 * other dependencies are proxies returning fixed values. The test feeds a line by user 7, first
 * unsent at position 2, then sent at position 3 with a global id, and expects a new pager for each
 * step.
 */
package com.selvevik.data.chat.messages

import android.app.Application
import androidx.paging.PagingData
import androidx.room.Room
import com.selvevik.data.account.settings.source.ShowNonContactAsContactDataSource
import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.source.FreshMessagesSource
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.user.source.UserUpdatedEventsDataSource
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.domain.chat.messages.entity.FixedLastSeenMessage
import com.selvevik.domain.chat.messages.entity.GetChatMessagesParams
import com.selvevik.domain.chat.messages.entity.VisibleMessagesRange
import com.selvevik.domain.chat.state.entity.LastMessage
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.message.entity.UserMessage
import com.selvevik.domain.message.entity.UserSender
import com.selvevik.domain.user.entity.NormalUser
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.withTimeoutOrNull
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** A chat's message window: when it takes a new pager to read the chat anew. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatMessagesFetcherTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()

    @After
    fun tearDown() = db.close()

    @Test
    fun `the window reads the chat anew when the user's last line, sent, takes the server's position`() = runBlocking {
        val chat = ChatStateId(3)
        // The sender, user 7, is the environment's own user, so the lines below are this user's
        // own messages.
        val me = NormalUser(
            UserId(7), true, null, false, false, true, false, false, "Bea", null, null, null, null, null, emptyList(), emptyList(), false, null,
        )
        // Not sent yet, the line stands at the chat's last position; the server gives it the next one.
        fun line(sent: Boolean) = UserMessage(
            InternalMessageId(39), GlobalMessageId(40, 103).takeIf { sent }, chat, 0, if (sent) 3 else 2, UserSender(me),
            MessageText("Paint on Friday", emptyList()), null, null,
            MessageState(false, MutableStateFlow(false), MutableStateFlow(if (sent) MessageState.Status.SENT else MessageState.Status.SENDING)),
            MutableStateFlow(emptyList()), emptyList(), emptyList(), emptyList(), null, null, null, null, emptyList(), false,
        )
        // Group 40 uses the same number as the first part of the sent line's GlobalMessageId(40,
        // 103).
        val group = Group(GroupId(40), "Boats", null, null, 2, false, Group.Type.ORDINARY, asMember = true, availableNewComments = true)
        val state = MutableStateFlow(chatStateOf(chat, group))
        // Answers pickChatState with the test's flow and fails on any other method, so any other
        // call the fetcher makes on the picker shows up as an error.
        val chats = fake<ChatsPicker> { name -> if (name == "pickChatState") state else error("$name is not expected here") }
        // The loader uses the in-memory chat state DAO, and the same loader serves both the
        // missing-messages loader and the fetcher.
        val loader = MessageLoader(unused(), unused(), db.chatStateDao, unused())
        val fetcher = ChatMessagesFetcher(
            GetChatMessagesParams(
                chat, MutableStateFlow(null), VisibleMessagesRange(), FixedLastSeenMessage(), MutableStateFlow(null), emptyFlow(),
            ),
            Environment(Server.Default, UserId(7), WorkspaceId(2)), unused(), chats, db.messageDao, rethrowingExceptionHandler(),
            MissingMessagesLoader(loader, db.messageDao, unused()),
            LastMessagesStateCache(object : ChatsStateCacheConfig {
                override val replayExpirationMillis = 0L
                override val scope = CoroutineScope(Dispatchers.Unconfined)
                override val exceptionHandler = rethrowingExceptionHandler()
            }),
            loader,
            fake<FreshMessagesSource> { null },
            unused(), unused(), MessageUpdatedEventsDataSourceImpl(),
            object : UserUpdatedEventsDataSource { override val userUpdatedEvents = emptyFlow<Unit>() },
            fake<ShowNonContactAsContactDataSource> { flowOf(false) },
        )
        // Each pager the window takes; none is read here.
        val pagers = Channel<PagingData<ChatMessage>>(Channel.UNLIMITED)
        // Sends each pager into an unlimited channel, so the collector never suspends and no pager
        // is lost while the test is between receives.
        val window = launch { fetcher.fetch().collect { pagers.send(it) } }
        // The first pager comes when fetching starts, and a 5 s timeout fails the test if it does
        // not.
        withTimeout(5_000) { pagers.receive() }
        state.value = state.value.copy(lastMessage = LastMessage.Loaded(line(sent = false)))
        // The unsent line as last message must yield a second pager.
        withTimeout(5_000) { pagers.receive() }
        state.value = state.value.copy(lastMessage = LastMessage.Loaded(line(sent = true)))
        // withTimeoutOrNull is used instead of withTimeout here, so a missing third pager reaches
        // the assertion with its message instead of ending in a timeout exception.
        val rebuilt = withTimeoutOrNull(5_000) { pagers.receive() }
        // Cancelled before the assertion because runBlocking waits for its launched children, and
        // the collection never ends on its own.
        window.cancel()
        assertNotNull("no new pager for the sent line at position 3", rebuilt)
    }

    /**
     * Builds a proxy of interface T that answers every method with answer's result for the
     * method's name, ignoring the arguments.
     */
    private inline fun <reified T> fake(crossinline answer: (String) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ -> answer(method.name) } as T
}
