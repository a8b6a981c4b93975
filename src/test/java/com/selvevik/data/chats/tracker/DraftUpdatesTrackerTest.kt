/*
 * Runs DraftUpdatesTracker against an in-memory Room database and a mock server, and feeds it
 * drafts through DraftUpdatesSourceImpl. The tracker runs in a child coroutine of runBlocking, so
 * the test polls the server's request count to know when each update has been handled. It cancels
 * the job once both requests have arrived, because runBlocking waits for its children. A group
 * draft is saved and sent, and removing it deletes it both in the database and on the server. A
 * draft in a comments chat is stored but never sent.
 */
package com.selvevik.data.chats.tracker

import android.app.Application
import androidx.room.Room
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.chats.dto.DraftUpdate
import com.selvevik.data.chats.source.DraftUpdatesSourceImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.chat.state.entity.Draft
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DraftUpdatesTrackerTest {

    /**
     * A fresh in-memory database is made for each test instance and closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val handler = rethrowingExceptionHandler()
    private val updates = DraftUpdatesSourceImpl()

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a draft is stored and sent to the server, a removed one deleted in both, a comments draft only stored`() = runBlocking {
        // Two empty replies are queued, one for saveDraft and one for deleteDraft; the comments
        // draft must not use either of them.
        repeat(2) { server.enqueue(MockResponse()) }
        // This is the chat state for group 40; the saveDraft and deleteDraft bodies later carry
        // groupId 40.
        val group = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        val comments = db.chatStateDao.getOrCreateCommentsStateId(41, null)
        val tracker = DraftUpdatesTracker(
            environment, updates, db.chatStateDao,
            retrofitFor(server).create(MessageSpaceControllerApi::class.java),
            TrackedChatsStateDtoCache(object : ChatsStateCacheConfig {
                override val replayExpirationMillis = 0L
                // The cache's work runs in the test's runBlocking scope.
                override val scope = this@runBlocking
                override val exceptionHandler = handler
            }),
            unused(), unused(), handler,
            ChatStateDBSourceImpl(db, db.chatStateDao, MessagesCacheImpl(), db.internalMessageDao),
            MessageUpdatedEventsDataSourceImpl(),
        )
        // launch only queues the tracker on runBlocking's single thread, so it first runs when the
        // test coroutine suspends.
        val job = launch { tracker() }

        fun draft(text: String) = Draft(MessageText(text, emptyList()))
        updates.notify(environment, DraftUpdate(ChatStateId(group), draft("see you")))
        updates.notify(environment, DraftUpdate(ChatStateId(comments), draft("a note")))
        // Polls every 10 ms for the saveDraft request and fails after ten seconds; the database
        // check runs only after that request has arrived.
        withTimeout(10_000) { while (server.requestCount < 1) delay(10) }
        assertEquals("see you", db.chatStateDao.getChatStateOnce(group).draft?.message)

        updates.notify(environment, DraftUpdate(ChatStateId(group), null))
        // Waits for the deleteDraft request before cancelling the tracker.
        withTimeout(10_000) { while (server.requestCount < 2) delay(10) }
        job.cancel()

        assertNull(db.chatStateDao.getChatStateOnce(group).draft?.message)
        // The comments draft was stored even though it produced no request.
        assertEquals("a note", db.chatStateDao.getChatStateOnce(comments).draft?.message)
        val saved = server.takeRequest()
        assertTrue(saved.path!!.endsWith("saveDraft"))
        // Only part of the saveDraft body is checked: the group id followed directly by the text.
        assertTrue(saved.body.readUtf8().contains("\"groupId\":40,\"text\":\"see you\""))
        val deleted = server.takeRequest()
        assertEquals("/api/v1/messages/deleteDraft", deleted.path)
        assertEquals("""{"groupId":40}""", deleted.body.readUtf8())
    }
}
