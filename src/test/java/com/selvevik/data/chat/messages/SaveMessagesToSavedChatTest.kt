/*
 * Wires a ChatMessagesRepositoryImpl to an in-memory workspace database, a local MockWebServer and
 * a per-environment database provider, and fills every collaborator the save path does not reach
 * with unused(). Each call of message() stores one message of group 40 and returns its database
 * id. The test then runs SendMessagesToSavedChatUseCase twice and reads back what reached the
 * server. The account database comes from dbProvider, and the session fake points it at
 * globalspace 1, so the two must agree for the saved chat state created in the test to be found.
 */
package com.selvevik.data.chat.messages

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chat.messages.paging.load.MissingMessagesLoader
import com.selvevik.data.chat.messages.source.LastMessagesStateCache
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.EnvironmentDBProvider
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.MessageLoader
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.sessions.dto.SessionDto
import com.selvevik.data.sessions.source.SessionDataSource
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.chat.messages.usecase.actions.SendMessagesToSavedChatUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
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

/**
 * Saving messages forwards their server ids from a workspace chat to the account's own saved chat,
 * found in the account globalspace's database; messages never sent are not forwarded.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SaveMessagesToSavedChatTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit makes a new instance per test, so every test gets a fresh, empty in-memory database;
     * tearDown closes it.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    /**
     * The server is started here, during construction, because retrofitFor(server) on the next
     * line needs its address.
     */
    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(MessageSpaceControllerApi::class.java)
    /**
     * User 7 in workspace 2; the session fake and the account environment below reuse user 7.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val handler = rethrowingExceptionHandler()
    /**
     * The synced clock is fixed at 0 so stored times do not depend on the machine.
     */
    private val dbSource = MessagesDBSourceImpl(
        db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
    )
    /**
     * The provider opens one database per environment; accountDb is the one for globalspace 1, the
     * same id the session fake reports.
     */
    private val dbProvider = EnvironmentDBProvider(app)
    private val accountDb = dbProvider.getDB(Environment(Server.Default, UserId(7), GlobalspaceId(1)))
    /**
     * Every call on the session source returns this session; its globalspaceId 1 links the account
     * to accountDb.
     */
    private val sessions = fake<SessionDataSource> { SessionDto(true, null, null, 7, "t", "r", true, true, globalspaceId = 1) }
    /**
     * Every call on the picker returns group 40, the chat id that message() writes into each
     * global id.
     */
    private val chats = fake<ChatsPicker> { GroupId(40) }
    private val loader = MessageLoader(unused(), api, db.chatStateDao, dbSource)
    /**
     * The repository shares api, loader, dbSource and dbProvider with the test, so what it writes
     * or sends is what the assertions read.
     */
    private val repository = ChatMessagesRepositoryImpl(
        environment, unused(), unused(), chats, db.messageDao, handler, MissingMessagesLoader(loader, db.messageDao, dbSource),
        LastMessagesStateCache(object : ChatsStateCacheConfig {
            // A replay expiration of 0 keeps no cached state alive after its last subscriber
            // leaves.
            override val replayExpirationMillis = 0L
            // Unconfined runs the cache's coroutines on the calling thread until their first
            // suspension.
            override val scope = CoroutineScope(Dispatchers.Unconfined)
            override val exceptionHandler = handler
        }),
        unused(), unused(), unused(), unused(), api, sessions, dbProvider, unused(), unused(), loader, unused(), unused(),
        unused(), dbSource, unused(), unused(), unused(), db.fileDao, db.mediaDao, unused(), unused(), unused(),
    )

    /**
     * Shuts the server first, then closes both databases, including the one opened through
     * dbProvider.
     */
    @After
    fun tearDown() {
        server.shutdown()
        db.close()
        accountDb.close()
    }

    /**
     * Example: message(3) stores global id (40, 3) with date and position 3; message(null) stores
     * no global id, with date and position 9.
     */
    private fun message(id: Long?) = runBlocking {
        // Called for every message with the same group 40, so all three messages land in one chat
        // state.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        val dto = MessageDto(
            globalId = id?.let { GlobalMessageIdDto(40, it) }, chatStateId = chatStateId, senderId = 9, date = id ?: 9,
            position = id ?: 9, status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT,
            statusDelete = MessageDto.StatusDelete.NOT_DELETED, message = "m", canBeOutdated = false, commentsChatId = null,
            commentsChatStateId = null, commentsHasDraft = false, numberOfComments = 0, senderChatItself = false,
            isFirstMessageInChat = false, skipped = false, lifetime = null, autoDeleteInitTimeInMillis = null,
            selectedBotButton = null,
        )
        // single() fails the test if the save returns anything but exactly one message; its
        // internalId is the id the use case takes.
        InternalMessageId(db.messageDao.saveMessages(listOf(dto)).messages.single().internalId)
    }

    @Test
    fun `sent messages are forwarded to the account's saved chat, unsent ones are not`() = runBlocking {
        // Only one response is queued, naming group 77 as target.
        server.enqueue(MockResponse().setBody("""{"toGroupIds":[77]}"""))
        // The saved chat, group 77, is created in the account's globalspace database, not the
        // workspace one; the request below names it as recipient with workspace 1.
        accountDb.chatStateDao.getOrCreateSavedChatStateId(77, 0, null)
        val save = SendMessagesToSavedChatUseCase(repository)
        // The three saves run in order, so first and second have server ids 3 and 4 and unsent has
        // none.
        val (first, second, unsent) = listOf(message(3), message(4), message(null))

        // The unsent message is saved alone first; since only one request is recorded and it
        // carries [3,4], this call must reach no server.
        save(ChatStateId(1), setOf(unsent))
        save(ChatStateId(1), setOf(first, second))

        // takeRequest returns the first request the server got, which must be the multiforward.
        val request = server.takeRequest()
        assertEquals("/api/v1/messages/multiforwardMessages", request.path)
        assertEquals(
            """{"fromGroupId":40,"recipients":[{"toGroupId":77,"toWorkspaceId":1}],"messageIds":[3,4]}""",
            request.body.readUtf8(),
        )
        // A count of 1 shows the unsent save sent nothing.
        assertEquals(1, server.requestCount)
    }

    /**
     * Every method call on the proxy, whatever its name or arguments, returns answer(); T must be
     * an interface. A suspend method given a plain value back counts as finished without
     * suspending.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified T> fake(noinline answer: () -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
