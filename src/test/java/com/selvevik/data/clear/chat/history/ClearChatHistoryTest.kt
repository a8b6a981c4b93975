/*
 * Tests ChatHistoryCleanerImpl and UnreadMessagesManagerImpl over an in-memory database and a mock
 * server, with current user 7 and a time source fixed at zero. The first test clears group 40
 * twice, once only for me and once for everyone. It checks the boundary stored in the chat state
 * and the number of pins left. The second test saves a received message, then a written, unsent
 * one at the same position, and checks which one becomes the chat's last message.
 */
package com.selvevik.data.clear.chat.history

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chat.unread.messages.manager.UnreadMessagesManagerImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.dto.pin.PinMessageDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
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

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ClearChatHistoryTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    /**
     * Uses the same database as the cleaner, which is also handed this manager.
     */
    private val unread = UnreadMessagesManagerImpl(
        db, db.chatStateDao, db.messageDao, Environment(Server.Default, UserId(7), WorkspaceId(2)), db.messageWeightInUnreadDao,
        object : SyncedTimeProvider { override val currentTimeInMillis = 0L }, db.skippedMessagePositionDao,
    )
    private val cleaner = ChatHistoryCleanerImpl(
        retrofitFor(server).create(GroupSpaceControllerApi::class.java), db.chatStateDao, db.pinMessageDao, unread, db,
    )

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `clearing for me keeps the pins, clearing for everyone drops the pins it covers`() = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.ADMIN, true, 0, null)
        db.pinMessageDao.save(listOf(PinMessageDto(1, 10, 40, 7), PinMessageDto(2, 30, 40, 7)))
        // The first reply is for clearMyHistory and gives 15 as the boundary; the second is for
        // clearHistory and gives 20, matching the request order checked at the end.
        server.enqueue(MockResponse().setBody("""{"historyStartId":15,"historyStartPosition":15}"""))
        server.enqueue(MockResponse().setBody("""{"initialMessageId":20,"initialMessagePosition":20}"""))

        cleaner.clearHistory(chatId = 40, onlyForMe = true)
        val forMe = db.chatStateDao.getChatStateOnce(chatStateId).clearHistory!!
        // The stored boundary is the id from the reply, 15, and the flag marks the clear as only
        // for me.
        assertEquals(15L to true, forMe.lastMessageBeforeClearHistory.messageIdInChat to forMe.onlyForMe)
        // Clearing only for me leaves both pins.
        assertEquals(2, db.pinMessageDao.countPinnedMessagesByChatId(40))

        cleaner.clearHistory(chatId = 40, onlyForMe = false)
        val forEveryone = db.chatStateDao.getChatStateOnce(chatStateId).clearHistory!!
        assertEquals(20L to false, forEveryone.lastMessageBeforeClearHistory.messageIdInChat to forEveryone.onlyForMe)
        // Clearing for everyone up to 20 removes one of the two pins and keeps the other.
        assertEquals(1, db.pinMessageDao.countPinnedMessagesByChatId(40))

        val requests = List(2) { server.takeRequest() }
        assertEquals(listOf("/api/v1/groups/clearMyHistory", "/api/v1/groups/clearHistory"), requests.map { it.path })
        // Only the clear-for-everyone body is checked, and it names group 40.
        assertEquals("""{"groupId":40}""", requests[1].body.readUtf8())
    }

    @Test
    fun `a message written and not sent yet, at the position of the last one sent, becomes the chat's last message`() = runBlocking {
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // Both messages share position 15 and differ only in global id and sender.
        fun message(globalId: GlobalMessageIdDto?, senderId: Long) = MessageDto(
            globalId = globalId, chatStateId = chatStateId, senderId = senderId, date = 1, position = 15,
            status = MessageDto.Status.READY_TO_SEND, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
            message = "Hi", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
            numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
            autoDeleteInitTimeInMillis = null, selectedBotButton = null,
        )
        // A received message from user 8 at position 15 with a global id is saved and passed to
        // the manager first.
        unread.onMessagesSaved(db.messageDao.saveMessages(listOf(message(GlobalMessageIdDto(40, 15), senderId = 8))).messages)
        // Sender 7 is the environment's user, and with no global id and READY_TO_SEND this is a
        // message written here and not yet sent.
        val written = db.messageDao.saveMessages(listOf(message(null, senderId = 7))).messages.single()

        unread.onMessagesSaved(listOf(written))

        assertEquals(written.internalId, db.chatStateDao.getChatStateOnce(chatStateId).lastMessage!!.internalId)
    }
}
