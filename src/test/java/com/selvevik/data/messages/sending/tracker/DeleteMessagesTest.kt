/*
 * Drives message deletion through MessagesSaverImpl and DeletingMessagesTracker, with real Room
 * DAOs, an in-memory app database for contacts, and a MockWebServer. deleteMessages marks the
 * messages locally. The tracker, run in a coroutine, then sends the synced ones as one
 * deleteMessages request per chat and sets each message's delete status from the response. The
 * unread manager is a proxy that does nothing, and many saver dependencies come from unused(). The
 * two queued responses are served in arrival order.
 */
package com.selvevik.data.messages.sending.tracker

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManager
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.message.MessageDto.StatusDelete
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.MessagesSaverImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import java.lang.reflect.Proxy
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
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
 * Deleted messages are marked at once; the sent ones go to the server one chat per request, an
 * unsent one never does, and a refused request leaves its messages failed.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeleteMessagesTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val appDb = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), AppDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(MessageSpaceControllerApi::class.java)
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val errors = mutableListOf<Throwable>()
    private val handler = object : ExceptionHandler {
        override fun handleException(throwable: Throwable) { errors += throwable }
    }
    /**
     * The clock fixed at 0 gives the DB source a constant time.
     */
    private val dbSource = MessagesDBSourceImpl(
        db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
    )
    /**
     * Answers every call with Unit and records nothing.
     */
    private val unread = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(UnreadMessagesManager::class.java)) { _, _, _ -> Unit } as UnreadMessagesManager
    private val saver = MessagesSaverImpl(
        environment, db, db.messageDao, db.mediaDao, db.fileDao, db.voiceDao, db.linkDao, db.reactionDao, db.chatStateDao,
        api, unread, MessageUpdatedEventsDataSourceImpl(), handler, unused(), appDb.getContactDao(), db.messageContactDao, db.pollDao,
        db.botButtonDao, dbSource, unused(), unused(), unused(), db.skippedMessagePositionDao, unused(),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
        appDb.close()
    }

    /**
     * A null id makes an unsent FAILED message with no global id, at date and position 9.
     * Otherwise the message is SYNC, with global id (chatId, id) and date and position equal to
     * id. Returns the internal id Room assigned.
     */
    private fun message(chatId: Long, id: Long?) = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(chatId, ChatStateDto.Type.GROUP, GroupRoleDto.ADMIN, true, 0, null)
        db.messageDao.saveMessages(listOf(
            MessageDto(
                globalId = id?.let { GlobalMessageIdDto(chatId, it) }, chatStateId = chatStateId, senderId = 9, date = id ?: 9,
                position = id ?: 9, status = if (id == null) MessageDto.Status.FAILED else MessageDto.Status.SYNC,
                type = MessageDto.Type.TEXT, statusDelete = StatusDelete.NOT_DELETED, message = "m$id", canBeOutdated = false,
                commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false, numberOfComments = 0,
                senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
                autoDeleteInitTimeInMillis = null, selectedBotButton = null,
            ),
        )).messages.single().internalId
    }

    /**
     * Returns the internal ids of every message currently in the given delete status.
     */
    private suspend fun inStatus(status: StatusDelete) = db.messageDao.getMessagesInDeleteStatus(listOf(status)).map { it.internalId }.toSet()

    @Test
    fun `sent messages are deleted on the server one chat at a time, unsent ones only locally`() = runBlocking {
        // The first request to arrive gets 500 and the second an empty 200. The asserts expect
        // chat 41's request to be the one refused.
        server.enqueue(MockResponse().setResponseCode(500))
        server.enqueue(MockResponse())
        val refused = message(41, 5)
        // All three chat 40 messages share one chat state, since getOrCreateGroupStateId returns
        // the existing one.
        val (first, second, unsent) = listOf(message(40, 3), message(40, 4), message(40, null))

        saver.deleteMessages(listOf(refused, first, second, unsent))
        // Right after deleteMessages, only the unsent message is DELETED_SYNC. The two sent
        // messages still wait for the server.
        assertEquals(setOf(unsent), inStatus(StatusDelete.DELETED_SYNC))
        val tracker = DeletingMessagesTracker(db.chatStateDao, db.messageDao, api, handler, dbSource)
        val job = launch { tracker() }
        // Waits until first, second and unsent are DELETED_SYNC and at least one message is
        // DELETED_SYNC_FAILED.
        withTimeout(20_000) { while (inStatus(StatusDelete.DELETED_SYNC).size < 3 || inStatus(StatusDelete.DELETED_SYNC_FAILED).isEmpty()) delay(10) }
        job.cancel()

        assertEquals(setOf(refused), inStatus(StatusDelete.DELETED_SYNC_FAILED))
        // Exactly two requests are taken, both to deleteMessages.
        val bodies = List(2) { server.takeRequest().also { assertEquals("/api/v1/messages/deleteMessages", it.path) }.body.readUtf8() }
        // Ids 3 and 4 travel together for group 40, and 5 alone for group 41. The set comparison
        // ignores the order of the two requests.
        assertEquals(setOf("""{"messages":[3,4],"groupId":40}""", """{"messages":[5],"groupId":41}"""), bodies.toSet())
        // The 500 is the single error passed to the handler.
        assertEquals(1, errors.size)
        // Every row in any delete status, whether synced or failed, has its deleted flag set.
        assertEquals(true, db.messageDao.getMessagesInDeleteStatus(StatusDelete.values().toList()).all { it.deleted })
    }
}
