/*
 * Exercises MessageLoader.loadLastMessages with in-memory Room databases and a MockWebServer
 * serving canned JSON in request order. One MessagesDBSourceImpl is shared by the saver, the
 * loader and the assertions, so what the load writes can be read back directly. Proxies stand in
 * for unread tracking, which ignores every call, and for UserPicker, which records which senders
 * were synced. The tests check the requests sent, the returned position range, the stored texts
 * and replies, and which positions are marked skipped.
 */
package com.selvevik.data.messages

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.data.user.UserPicker
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import java.lang.reflect.Proxy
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
 * Opening a chat loads its last messages from the server: they are stored, a replied message not
 * yet known is fetched with them, and a position the server left out is marked skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatHistoryLoadTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * Both databases live in memory and are built fresh for each test instance, so tests cannot
     * see each other's rows.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val appDb = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(MessageSpaceControllerApi::class.java)
    private val handler = rethrowingExceptionHandler()
    /**
     * The time provider is fixed at zero, so stored timestamps do not depend on the clock.
     */
    private val dbSource = MessagesDBSourceImpl(
        db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
    )
    /**
     * Every call on this proxy returns Unit, so unread bookkeeping has no effect here.
     */
    private val unread = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnreadMessagesManager::class.java)) { _, _, _ -> Unit } as UnreadMessagesManager
    private val synced = mutableSetOf<UserId>()
    /**
     * sync may receive either a single UserId or a list of them, and both forms are collected into
     * synced. Any other method fails the check.
     */
    private val users = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UserPicker::class.java)) { _, method, args ->
        check(method.name == "sync")
        (args[0] as? UserId)?.let(synced::add) ?: synced.addAll(args[0] as List<UserId>)
        Unit
    } as UserPicker
    private val saver = MessagesSaverImpl(
        Environment(Server.Default, UserId(7), WorkspaceId(2)), db, db.messageDao, db.mediaDao, db.fileDao, db.voiceDao,
        db.linkDao, db.reactionDao, db.chatStateDao, api, unread, MessageUpdatedEventsDataSourceImpl(), handler, users,
        appDb.getContactDao(), db.messageContactDao, db.pollDao, db.botButtonDao, dbSource, unused(), unused(), unused(),
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
    )

    @After
    fun tearDown() {
        // The server is shut down and both databases are closed after each test, in the reverse
        // order of their creation.
        server.shutdown()
        db.close()
        appDb.close()
    }

    /**
     * Builds one server message in which date and position both equal the id and the sender is 9.
     * A reply id is appended before the closing brace, so message(7, "yes", reply = 2) ends with
     * ,"replyMsgId":2}.
     */
    private fun message(id: Long, text: String, reply: Long? = null) =
        """{"groupId":40,"id":$id,"date":$id,"senderId":9,"position":$id,"deleted":false,"senderType":"DEFAULT","message":"$text"""" +
            (reply?.let { ""","replyMsgId":$it}""" } ?: "}")

    @Test
    fun `the last messages are stored with the message they reply to, and a gap is marked skipped`() = runBlocking {
        // The history request gets positions 5 and 7, with 7 replying to 2. The second response
        // then answers the follow-up fetch for message 2.
        server.enqueue(MockResponse().setBody("[${message(5, "hi")},${message(7, "yes", reply = 2)}]"))
        server.enqueue(MockResponse().setBody("[${message(2, "lunch?")}]"))
        // The group chat state must exist before loading, since the loader is handed its id.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)

        val range = MessageLoader(saver, api, db.chatStateDao, dbSource)
            .loadLastMessages(GroupId(40), ChatStateId(chatStateId), limit = 20, canBeOutdated = false)

        // The range spans the first to the last history position. The separately fetched reply at
        // position 2 is outside it.
        assertEquals(5L..7L, range)
        val history = server.takeRequest()
        assertEquals("/api/v1/messages/getHistory" to """{"groupId":40,"limit":20}""", history.path to history.body.readUtf8())
        val replied = server.takeRequest()
        // Only the replied message that is not yet stored is requested, in the same group.
        assertEquals("/api/v1/messages/getMessages" to """{"messageIds":[2],"groupId":40}""", replied.path to replied.body.readUtf8())
        // Maps a server id to its local id and then loads the row; it yields null when the message
        // was never stored.
        suspend fun stored(id: Long) = dbSource.getInternalId(GlobalMessageIdDto(40, id))
            ?.let { dbSource.getMessageWithAttachmentsOnce(it)!!.message }
        assertEquals(listOf("lunch?", "hi", "yes"), listOf(2L, 5L, 7L).map { stored(it)?.message })
        assertEquals(2L, stored(7)?.replyMsgId)
        // All messages share sender 9, so the set holds one id however many times sync was called.
        assertEquals(setOf(UserId(9)), synced)
        // Position 6 lies between the returned positions 5 and 7 but was not sent, so it alone is
        // marked skipped.
        assertEquals(listOf(6L), listOf(5L, 6L, 7L).filter { db.skippedMessagePositionDao.getSkippedPosition(chatStateId, it) != null })
    }

    @Test
    fun `a chat with no history loads an empty range`() = runBlocking {
        // The history response is an empty JSON array.
        server.enqueue(MockResponse().setBody("[]"))
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)

        val range = MessageLoader(saver, api, db.chatStateDao, dbSource)
            .loadLastMessages(GroupId(40), ChatStateId(chatStateId), limit = 20, canBeOutdated = false)

        assertEquals(true, range.isEmpty())
    }
}
