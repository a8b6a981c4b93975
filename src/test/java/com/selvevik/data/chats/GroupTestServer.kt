/*
 * Gathers the shared setup for group and channel tests as a JUnit ExternalResource, so before()
 * runs ahead of each test and after() once it ends. The server, in-memory database, group API and
 * environment are plain fields, built when the rule is constructed, and the repository factories
 * all build over those same instances. Tests can read and seed db and queue responses on server,
 * then call the repository a factory returns. A test may open the app scope itself through
 * openAppScope instead of asking for it in the constructor; the scopeOpened flag lets after()
 * close it either way. chatStateOf builds a bare ChatState to compare against.
 */
package com.selvevik.data.chats

import android.app.Application
import androidx.room.Room
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.channel.members.ChannelMembersRepositoryImpl
import com.selvevik.data.chats.source.ChatRemovedDataSourceImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.group.members.GroupMembersRepositoryImpl
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSource
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.chat.entity.Chat
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
import okhttp3.mockwebserver.MockWebServer
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * What the group and channel tests share: a MockWebServer with the group API on it, an in-memory
 * EnvironmentDB and the account's environment. As a rule it sets an unconfined main dispatcher (unless
 * [setMain] is false) and, with [appScope], opens the app scope with coroutine errors rethrown; after
 * the test it undoes both, shuts the server down and closes the database.
 */
internal class GroupTestServer(private val setMain: Boolean = true, private val appScope: Boolean = false) : ExternalResource() {

    val app: Application = RuntimeEnvironment.getApplication()
    /**
     * A new database per rule instance; after() closes it.
     */
    val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    /**
     * Started on construction so api below can be built from its address.
     */
    val server = MockWebServer().apply { start() }
    /**
     * User 7 in workspace 2, shared by every repository built here.
     */
    val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    val api: GroupSpaceControllerApi = retrofitFor(server).create(GroupSpaceControllerApi::class.java)
    /**
     * Set by openAppScope, whether called from before() or by a test, and read by after() so the
     * scope is closed only if it was opened.
     */
    private var scopeOpened = false

    override fun before() {
        // Must run before any code touches Dispatchers.Main, so it comes first in before().
        if (setMain) Dispatchers.setMain(UnconfinedTestDispatcher())
        // The handler rethrows every coroutine error it receives.
        if (appScope) openAppScope(CoroutineExceptionHandler { _, e -> throw e })
    }

    override fun after() {
        // Restores the real main dispatcher only if before() replaced it.
        if (setMain) Dispatchers.resetMain()
        // Checks the flag, not appScope, because a test may have opened the scope on its own.
        if (scopeOpened) KTP.closeScope(ScopeName.AppScope)
        // The server goes down before the database is closed; repositories built here share both.
        server.shutdown()
        db.close()
    }

    /** Opens the app scope with [handler] for coroutine errors; it is closed after the test. */
    fun openAppScope(handler: CoroutineExceptionHandler) {
        // The scope gets a single binding, the given handler, for whatever the code under test
        // asks to be injected.
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(handler) })
        // Marks the scope for closing in after(); calling this twice in one test is not guarded.
        scopeOpened = true
    }

    /** The chats repository over [db] and [api]; what a test does not reach stays [unused]. */
    fun chatsRepository(
        picker: ChatsPicker = unused(),
        messages: MessagesDBSource = unused(),
        messageUpdatedEvents: MessageUpdatedEventsDataSource = unused(),
    ) = EnvironmentChatsRepositoryImpl(
        environment, db.chatStateDao, api, unused(), db.groupDao, db.channelDao, db.publicGroupDao,
        ChatLoader(environment, db.groupDao, api, db.chatStateDao, unused(), db.channelDao), picker, messages, unused(), unused(),
        unused(), ChatStateDBSourceImpl(db, db.chatStateDao, MessagesCacheImpl(), db.internalMessageDao), ChatRemovedDataSourceImpl(),
        unused(), messageUpdatedEvents,
    )

    /** The channel members repository, its tracked states cached in [cacheScope]. */
    fun channelMembers(cacheScope: CoroutineScope) = ChannelMembersRepositoryImpl(
        environment, stateCache(cacheScope), db.chatStateDao, api, unused(), db.channelDao, linkGenerator(), unused(), unused(),
    )

    /** The group members repository, its tracked states cached in [cacheScope]. */
    fun groupMembers(cacheScope: CoroutineScope, users: UserPicker = unused(), chats: ChatsPicker = unused()) =
        GroupMembersRepositoryImpl(
            environment, api, users, chats, stateCache(cacheScope), db.chatStateDao, db.groupDao, linkGenerator(), unused(),
        )

    /**
     * Built fresh on each call from the app's deep link config.
     */
    private fun linkGenerator() = LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(app)))

    /**
     * Each call makes a new cache whose work runs in the scope the test passes, so it lives only
     * as long as that scope.
     */
    private fun stateCache(cacheScope: CoroutineScope) = TrackedChatsStateDtoCache(object : ChatsStateCacheConfig {
        // With 0 no cached state outlives its last subscriber.
        override val replayExpirationMillis = 0L
        override val scope = cacheScope
        // Exception routing in the cache is left to unused().
        override val exceptionHandler = unused<ExceptionHandler>()
    })
}

/** The state of [chat] with nothing more: no message, draft, typing, call or pinned messages. */
internal fun chatStateOf(id: ChatStateId, chat: Chat) = ChatState(
    id, chat, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE, null, null,
    emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
)
