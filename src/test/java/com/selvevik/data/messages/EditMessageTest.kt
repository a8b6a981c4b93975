/*
 * Stores a synced text message "helo" with server id 3, edits it through MessagesUpdaterImpl and
 * then runs SendingMessagesTracker until the message is back in SYNC status. Updater, tracker and
 * assertions all share one in-memory EnvironmentDB. The tracker's senders use a MockWebServer
 * whose single canned response acknowledges the update. The test then checks that exactly one
 * request went out: a text update addressed to the same server message.
 */
package com.selvevik.data.messages

import android.app.Application
import android.net.Network
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.sending.MessageSendingStateSourceImpl
import com.selvevik.data.messages.sending.MessagesSender
import com.selvevik.data.messages.sending.SecretChatMessagesSender
import com.selvevik.data.messages.sending.tracker.SendingMessagesTracker
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import kotlinx.coroutines.flow.first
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
import org.robolectric.shadows.ShadowNetwork

/** An edited sent message is stored with its new text, then sent to the server as a text update. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EditMessageTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(MessageSpaceControllerApi::class.java)
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val handler = rethrowingExceptionHandler()
    private val dbSource = MessagesDBSourceImpl(
        db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
        db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `the new text is stored and goes out as an update of the same server message`() = runBlocking {
        // This canned reply to the update carries the message's server id 3 and position 3.
        server.enqueue(MockResponse().setBody("""{"groupId":40,"id":3,"date":1,"senderId":7,"position":3,"deleted":false}"""))
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // The message is saved as already synced, with global id (40, 3). The returned internal id
        // is the local key the updater and the status query work with.
        val id = db.messageDao.saveMessages(listOf(
            MessageDto(
                globalId = GlobalMessageIdDto(40, 3), chatStateId = chatStateId, senderId = 7, date = 1, position = 3,
                status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
                message = "helo", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
                numberOfComments = 0, senderChatItself = true, isFirstMessageInChat = false, skipped = false, lifetime = null,
                autoDeleteInitTimeInMillis = null, selectedBotButton = null,
            ),
        )).messages.single().internalId
        val updater = MessagesUpdaterImpl(
            environment, db, db.messageDao, db.linkDao, db.chatStateDao, MessageUpdatedEventsDataSourceImpl(), handler,
            unused(), unused(), dbSource, unused(), unused(), db.botButtonDao,
        )
        // onAvailable is called with a Robolectric shadow network, so the helper starts out with a
        // network available.
        val network = NetworkStateHelper(app).apply { onAvailable(ShadowNetwork.newInstance(1)) }
        // Both the plain and the secret-chat sender share the same api and database DAOs as the
        // rest of the test.
        val tracker = SendingMessagesTracker(
            handler, db.messageDao, db.chatStateDao,
            MessagesSender(environment, api, unused(), db.messageContactDao, db.pollDao, unused(), unused(), db.botButtonDao),
            SecretChatMessagesSender(environment, unused(), unused(), api, db.messageContactDao, unused(), unused()),
            dbSource, network, MessageSendingStateSourceImpl(), environment,
        )

        // The edit replaces "helo" with "hello" for the stored message identified by its internal
        // id.
        updater.updateMessage(id, "hello", emptyList())
        // The tracker runs in a child coroutine of runBlocking. runBlocking waits for its
        // children, so the job must be cancelled below or the test would never finish.
        val job = launch { tracker() }
        // The 20-second limit makes a send that never completes fail the test instead of hanging
        // it.
        withTimeout(20_000) {
            // Waits for the first emission in which exactly this message is the one not-deleted
            // message in SYNC status.
            db.messageDao.getNotDeletedMessagesInStatus(listOf(MessageDto.Status.SYNC)).first { it == listOf(id) }
        }
        job.cancel()

        val request = server.takeRequest()
        assertEquals("/api/v1/messages/updateTextMessage", request.path)
        // The body addresses server id 3 in group 40, not the local internal id.
        assertEquals("""{"messageId":3,"groupId":40,"message":"hello"}""", request.body.readUtf8())
        // A count of one means the edit was sent once, with no retry and no second send.
        assertEquals(1, server.requestCount)
    }
}
