/*
 * Runs ReactionRepositoryImpl over in-memory Room databases and a Retrofit API backed by
 * MockWebServer, and compares the stored reactions with the requests sent. The first test queues
 * three answers in order: success, no response, success. Adding stores the reaction and posts
 * addReaction. The first removal gets no answer, fails after the short read timeout and leaves the
 * reaction stored. The second removal is accepted and deletes it. The second test calls
 * ReactionDao.updateOrInsertReaction directly and shows that the list given for a message replaces
 * its stored reactions.
 */
package com.selvevik.data.reactions.data

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.db.app.AppDB
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.reactions.ReactionDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.reactions.usecases.AddReactionUseCase
import com.selvevik.domain.reactions.usecases.RemoveReactionUseCase
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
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
import retrofit2.Retrofit

/**
 * A reaction shows at once and is sent for the server message; a removal the network loses puts
 * the reaction back, one the server takes removes it for good.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AddRemoveReactionTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * In-memory databases are discarded on close, so each test starts with no messages or
     * reactions.
     */
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val appDb = Room.inMemoryDatabaseBuilder(app, AppDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * The 300 ms read timeout makes the unanswered removal fail quickly instead of waiting out
     * OkHttp's default timeout.
     */
    private val api = Retrofit.Builder().baseUrl(server.url("/"))
        .client(OkHttpClient.Builder().readTimeout(300, TimeUnit.MILLISECONDS).build())
        .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
        .build().create(MessageSpaceControllerApi::class.java)
    /**
     * The environment's user 7 is the userId the stored reaction carries, as the assertions
     * expect.
     */
    private val repository = ReactionRepositoryImpl(
        app, Environment(Server.Default, UserId(7), WorkspaceId(2)), db.reactionDao, appDb.getOftenUseReactionDao(),
        MessagesDBSourceImpl(
            db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
            db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
        ),
        api, unused(),
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
        appDb.close()
    }

    @Test
    fun `a reaction is stored and sent, a removal lost on the network is undone`() = runBlocking {
        // MockWebServer serves queued responses in request order: addReaction succeeds, the first
        // deleteReaction gets no response, and the second deleteReaction succeeds.
        server.enqueue(MockResponse())
        server.enqueue(MockResponse().setSocketPolicy(SocketPolicy.NO_RESPONSE))
        server.enqueue(MockResponse())
        // The message needs a chat state row for group 40, and the returned id links the message
        // to it.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // globalId (40, 3) supplies groupId 40 and messageId 3 for the request bodies, and the
        // returned internalId is the local key the use cases take.
        val id = db.messageDao.saveMessages(listOf(
            MessageDto(
                globalId = GlobalMessageIdDto(40, 3), chatStateId = chatStateId, senderId = 9, date = 1, position = 3,
                status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
                message = "hi", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
                numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
                autoDeleteInitTimeInMillis = null, selectedBotButton = null,
            ),
        )).messages.single().internalId
        // Reads the message's reactions once as (symbol, userId) pairs, so each step's stored
        // state can be asserted.
        suspend fun reactions() = db.reactionDao.getReactionsByInternalMessageIdOnce(id).map { it.symbol to it.userId }

        AddReactionUseCase(repository)(InternalMessageId(id), "👍")
        assertEquals(listOf("👍" to 7L), reactions())
        RemoveReactionUseCase(repository)(InternalMessageId(id), "👍")
        // The removal failed on the network, so the reaction is still stored for user 7.
        assertEquals(listOf("👍" to 7L), reactions())
        RemoveReactionUseCase(repository)(InternalMessageId(id), "👍")
        // The accepted removal deletes the reaction locally.
        assertEquals(emptyList<Pair<String, Long>>(), reactions())

        // All three requests were sent, including the one that got no reply, so takeRequest with
        // no timeout does not block here.
        val bodies = List(3) { server.takeRequest() }.map { it.path to it.body.readUtf8() }
        // Adding and deleting send the same body: group, server message id and the reaction
        // symbol.
        val body = """{"groupId":40,"messageId":3,"reaction":"👍"}"""
        assertEquals(
            listOf("/api/v1/messages/addReaction" to body, "/api/v1/messages/deleteReaction" to body, "/api/v1/messages/deleteReaction" to body),
            bodies,
        )
    }

    @Test
    fun `the server's reactions of a message replace the stored ones`() = runBlocking {
        // Same setup as the first test: group 40's chat state and one text message with server id
        // 3.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        val id = db.messageDao.saveMessages(listOf(
            MessageDto(
                globalId = GlobalMessageIdDto(40, 3), chatStateId = chatStateId, senderId = 9, date = 1, position = 3,
                status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
                message = "hi", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
                numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
                autoDeleteInitTimeInMillis = null, selectedBotButton = null,
            ),
        )).messages.single().internalId
        // Collected as a set because the order of a message's stored reactions is not fixed.
        suspend fun reactions() = db.reactionDao.getReactionsByInternalMessageIdOnce(id).map { it.symbol to it.userId }.toSet()

        db.reactionDao.updateOrInsertReaction(mapOf(id to listOf(ReactionDto(id, "👍", 7))))
        // The second list keeps 👍 from user 7 and adds 🔥 from user 9.
        db.reactionDao.updateOrInsertReaction(mapOf(id to listOf(ReactionDto(id, "👍", 7), ReactionDto(id, "🔥", 9))))
        assertEquals(setOf("👍" to 7L, "🔥" to 9L), reactions())
        // Leaving 👍 out of the list removes it, so each call replaces the message's reactions
        // instead of merging with them.
        db.reactionDao.updateOrInsertReaction(mapOf(id to listOf(ReactionDto(id, "🔥", 9))))
        assertEquals(setOf("🔥" to 9L), reactions())
    }
}
