/*
 * Checks that MessagesSender sends a CONTACT message through the sendContact endpoint, taking the
 * contact details from the database row stored under the message's internal id. The message is
 * saved first so Room assigns that internal id. The contact is then saved under it, and only after
 * that does sendMessage post the request that the MockWebServer records.
 */
package com.selvevik.data.messages.sending

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.attachments.MessageContactDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ContactCardSendTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a contact from the phone book goes out as a contact message with its name and number`() = runBlocking {
        // Answers the single send. The returned messageId is not checked.
        server.enqueue(MockResponse().setBody("""{"messageId":300}"""))
        // A group chat state for chat 40 must exist first, because the saved message refers to its
        // id.
        val chatStateId = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.GROUP, GroupRoleDto.USER, true, 0, null)
        // message() sets no internalId; the row returned by saveMessages carries the one Room
        // assigned.
        val message = db.messageDao.saveMessages(listOf(message(chatStateId))).messages.single()
        // The contact is keyed by that internal id. The text field asserted below is its first
        // name, last name and number joined by single spaces.
        db.messageContactDao.save(MessageContactDto(message.internalId, null, "Ann", "Lee", 4790000000))
        val sender = MessagesSender(
            Environment(Server.Default, UserId(7), WorkspaceId(2)),
            retrofitFor(server).create(MessageSpaceControllerApi::class.java),
            unused(), db.messageContactDao, db.pollDao, unused(), unused(), db.botButtonDao,
        )

        // chatId 40 becomes groupId in the body.
        sender.sendMessage(message, chatId = 40, opponentId = null)

        val request = server.takeRequest()
        assertEquals("/api/v1/messages/sendContact", request.path)
        val body = request.body.readUtf8()
        // Checks for fragments rather than the whole body, so field order and extra fields do not
        // matter. On failure, the body is printed as the message.
        listOf("\"text\":\"Ann Lee 4790000000\"", "\"groupId\":40", "\"clientRandomId\":${message.internalId}", "\"firstName\":\"Ann\"",
            "\"lastName\":\"Lee\"", "\"phoneNumber\":4790000000").forEach { assertTrue(body, it in body) }
    }

    /**
     * Type CONTACT with no message text; the outgoing text comes entirely from the contact row.
     */
    private fun message(chatStateId: Long) = MessageDto(
        globalId = null, chatStateId = chatStateId, senderId = 7, date = 1, position = 1,
        status = MessageDto.Status.READY_TO_SEND, type = MessageDto.Type.CONTACT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = null, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )
}
