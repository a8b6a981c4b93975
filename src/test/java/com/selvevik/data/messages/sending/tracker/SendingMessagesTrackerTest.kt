/*
 * Runs SendingMessagesTracker over a real in-memory database and a MessagesSender that talks to
 * MockWebServer. A NetworkStateHelper's connectivity is switched on through onAvailable, and
 * MessageSendingStateSourceImpl exposes each sending process's status. runTracker launches the
 * tracker and cancels it once a condition, observed on the DAO or on the state source, holds.
 * Responses are queued before the tracker starts and are served in request order, and sentTexts
 * reads the recorded requests back in that same order.
 */
package com.selvevik.data.messages.sending.tracker

import android.app.Application
import android.net.Network
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.sending.MessageSendingStateSourceImpl
import com.selvevik.data.messages.sending.MessagesSender
import com.selvevik.data.messages.sending.SecretChatMessagesSender
import com.selvevik.data.messages.sending.dto.SendingProcessIdDto
import com.selvevik.data.messages.sending.dto.SendingProcessStatusDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.NetworkStateHelper
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetwork
import retrofit2.Retrofit

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SendingMessagesTrackerTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * The 300 ms read timeout makes a server that never answers fail the send quickly instead of
     * waiting for OkHttp's default.
     */
    private val api = Retrofit.Builder()
        .baseUrl(server.url("/"))
        .client(OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build())
        .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
        .build()
        .create(MessageSpaceControllerApi::class.java)
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
    private val errors = mutableListOf<Throwable>()
    private val network = NetworkStateHelper(app)
    private val states = MessageSendingStateSourceImpl()
    /**
     * Exceptions handed to the handler are collected in `errors`. Both senders share the one API
     * and DAOs.
     */
    private val tracker = SendingMessagesTracker(
        object : ExceptionHandler {
            override fun handleException(throwable: Throwable) {
                errors += throwable
            }
        },
        db.messageDao,
        db.chatStateDao,
        MessagesSender(environment, api, unused(), db.messageContactDao, db.pollDao, unused(), unused(), db.botButtonDao),
        SecretChatMessagesSender(environment, unused(), unused(), api, db.messageContactDao, unused(), unused()),
        MessagesDBSourceImpl(
            db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
            db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
        ),
        network,
        states,
        environment,
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    /** Queues the texts as READY_TO_SEND messages of one group, dated in the given order; returns their ids. */
    private fun queue(vararg textsByDate: Pair<String, Long>) = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        db.messageDao.saveMessages(textsByDate.map { (text, date) ->
            MessageDto(
                globalId = null, chatStateId = chatStateId, senderId = 7, date = date, position = date,
                status = MessageDto.Status.READY_TO_SEND, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
                message = text, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
                numberOfComments = 0, senderChatItself = true, isFirstMessageInChat = false, skipped = false, lifetime = null,
                autoDeleteInitTimeInMillis = null, selectedBotButton = null,
            )
        }).messages.map { it.internalId }
    }

    /**
     * Takes as many requests as the server has received. The regex extracts the message field,
     * matching word characters only, so queued texts must be single words, and !! fails on a body
     * without one.
     */
    private fun sentTexts() = (1..server.requestCount).map {
        Regex("\"message\":\"(\\w+)\"").find(server.takeRequest().body.readUtf8())!!.groupValues[1]
    }

    private suspend fun inStatus(status: MessageDto.Status) = db.messageDao.getNotDeletedMessagesInStatus(listOf(status)).first()

    /**
     * If until does not return within 20 s, withTimeout throws and the test fails.
     */
    private fun runTracker(until: suspend () -> Unit) = runBlocking {
        val job = launch { tracker() }
        withTimeout(20_000) { until() }
        job.cancel()
    }

    @Test
    fun `queued messages go out oldest first and are marked sent`() {
        repeat(3) { server.enqueue(MockResponse().setBody("""{"messageId": $it}""")) }
        // Connectivity is reported before the tracker starts.
        network.onAvailable(ShadowNetwork.newInstance(1))
        val ids = queue("third" to 30L, "first" to 10L, "second" to 20L)

        // Waits until all three messages are SYNC.
        runTracker { db.messageDao.getNotDeletedMessagesInStatus(listOf(MessageDto.Status.SYNC)).first { it.size == 3 } }

        assertEquals(listOf("first", "second", "third"), sentTexts())
        assertEquals(ids.toSet(), runBlocking { inStatus(MessageDto.Status.SYNC) }.toSet())
    }

    @Test
    fun `a network failure waits for the connection and sends again, any other failure marks the message failed`() {
        // Responses in order: no answer, so the first send times out after 300 ms; 200 for the
        // resend; 400 for the second message.
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        server.enqueue(MockResponse().setBody("""{"messageId": 1}"""))
        server.enqueue(MockResponse().setResponseCode(400))
        val (retried, failed) = queue("retried" to 10L, "failed" to 20L)
        // Status entries are keyed by environment and internal message id.
        val retriedProcess = SendingProcessIdDto(environment, InternalMessageId(retried))

        runTracker {
            // Connectivity is given only after the retried message reaches WAIT_CONNECTION, so the
            // resend happens after the connection returns.
            states.getProcessStatus().first { it[retriedProcess] == SendingProcessStatusDto.WAIT_CONNECTION }
            network.onAvailable(ShadowNetwork.newInstance(1))
            db.messageDao.getNotDeletedMessagesInStatus(listOf(MessageDto.Status.FAILED)).first { it.isNotEmpty() }
        }

        // The retried text is sent twice, before the failed one is sent once.
        assertEquals(listOf("retried", "retried", "failed"), sentTexts())
        assertEquals(listOf(retried), runBlocking { inStatus(MessageDto.Status.SYNC) })
        assertEquals(listOf(failed), runBlocking { inStatus(MessageDto.Status.FAILED) })
        // Across the timeout and the 400, exactly one error reaches the handler.
        assertEquals(1, errors.size)
    }
}
