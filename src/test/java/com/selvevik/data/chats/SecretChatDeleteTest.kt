/*
 * Wires SecretChatDeleterImpl to its real collaborators: the chat state DAO and message source
 * over one in-memory database, the group API on a local server, a MessageEncryptorImpl over a
 * preference-backed key store, and an event source. The test seeds the secret state of chat 90,
 * one message in it and keys for it, so each later check has something to lose. One
 * deleteSecretChat call must then produce the server request, the deleted mark, the cleaned
 * message, the dropped keys and the event; the assertions read each effect back through the same
 * instances the deleter used.
 */
package com.selvevik.data.chats

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.source.SecretChatEventSourceImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.encryption.KeysRequestSynchronization
import com.selvevik.data.messages.encryption.MessageEncryptorImpl
import com.selvevik.data.messages.encryption.model.MessagesEncryptionKeys
import com.selvevik.data.messages.encryption.source.KeysStoreImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.preferences
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UnknownChatId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.utils.JsonModelParserImpl
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * Runs on Robolectric so Room and the preferences behind the key store work in a local test.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SecretChatDeleteTest {

    /**
     * Fresh in-memory database per test instance, closed in tearDown.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * User 7 is the one expected below as the deleting user.
     */
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `deleting a secret chat deletes it on the server, then marks it, wipes its messages, drops its keys, and tells listeners`() = runBlocking {
        // An empty MockResponse is a 200 with no body, the only answer queued for the delete call.
        server.enqueue(MockResponse())
        // Secret chat 90 with opponent 2 and no message lifetime.
        val chatStateId = db.chatStateDao.getOrCreateSecretP2PState(opponentId = 2, chatId = 90, messageLifetime = null)
        // Keeps the internal id to read the same message back after the delete.
        val messageId = db.messageDao.saveMessages(listOf(message(chatStateId))).messages.single().internalId
        val parser = JsonModelParserImpl(MoshiProvider().get())
        // Three separate preference stores, opened lazily on first use, hold keys, requests and
        // sync data.
        val keysStore = KeysStoreImpl(environment, lazy { preferences("keys") }, lazy { preferences("requests") }, lazy { preferences("sync") }, parser)
        // Keys exist for chat 90 before the delete, so the null read below proves they were
        // removed.
        keysStore.saveKeys(90, MessagesEncryptionKeys(1, "XSalsa20", listOf("k0"), 0, 0, "public:chat", "private:chat"))
        // Same database as the deleter, so the cleaned message can be read back here.
        val messages = MessagesDBSourceImpl(
            db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
            db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
        )
        // The test holds this instance to read the event the deleter sends through it.
        val events = SecretChatEventSourceImpl()
        // Gets the same chat state DAO, message source, key store and event source the test reads
        // from.
        val deleter = SecretChatDeleterImpl(
            environment, db.chatStateDao, messages,
            retrofitFor(server).create(GroupSpaceControllerApi::class.java),
            db, MessageEncryptorImpl(unused(), parser, keysStore, KeysRequestSynchronization()), events,
        )

        // Chat state id and chat id 90 both name the seeded chat.
        deleter.deleteSecretChat(chatStateId, 90)

        // The first request the server received must be the group delete.
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/deleteGroup", request.path)
        assertEquals("""{"groupId":90}""", request.body.readUtf8())
        val state = db.chatStateDao.getChatStateOnce(chatStateId)
        // The state row stays but is marked deleted by user 7, the environment's user.
        assertEquals(true to 7L, state.deleted to state.deletedByUserId)
        // The message row still exists; !! fails the test if it was removed.
        val cleaned = messages.getMessageWithAttachmentsOnce(messageId)!!.message
        // Cleaning keeps the row but sets its type to CLEANED and empties its text.
        assertEquals(MessageDto.Type.CLEANED to "", cleaned.type to cleaned.message)
        assertNull(keysStore.getKeys(90))
        // first() takes the first deleted event, which must carry chat 90 as an UnknownChatId.
        assertEquals(UnknownChatId(90), events.secretChatDeletedEvents.first())
    }

    /**
     * Message 101 in chat 90 from the opponent, user 2.
     */
    private fun message(chatStateId: Long) = MessageDto(
        globalId = GlobalMessageIdDto(90, 101), chatStateId = chatStateId, senderId = 2, date = 1, position = 1,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "secret", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )
}
