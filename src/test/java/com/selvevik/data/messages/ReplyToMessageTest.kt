/*
 * Checks two message paths against an in-memory Room database and a MockWebServer: MessagesSender
 * posting a reply, then MessageLoader loading the messages around a target. The saver and the DB
 * source are dynamic proxies that share one recording handler, so calls on either land in `calls`
 * in the order they happen. The reply step must come first because MockWebServer serves queued
 * responses in order: the first response answers the send and the second answers
 * getMessagesAround. The destructuring near the end depends on saveMessages being recorded before
 * saveSkipMessages.
 */
package com.selvevik.data.messages

import android.app.Application
import androidx.room.Room
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.data.messages.sending.MessagesSender
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.MessageSpaceControllerApi
import com.selvevik.network.api.models.Message
import java.lang.reflect.InvocationHandler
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
 * A reply names the message it answers when it is sent; going to a replied message loads the
 * messages around it and marks the positions the server left out as skipped.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ReplyToMessageTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val api = retrofitFor(server).create(MessageSpaceControllerApi::class.java)
    /**
     * Each entry pairs a method name with its arguments minus the last one, which is why the
     * asserts below compare three and two values.
     */
    private val calls = mutableListOf<Pair<String, List<Any?>>>()
    /**
     * Both proxies answer through this handler: saveSkipMessages returns true, and every other
     * method returns an empty list.
     */
    private val record = InvocationHandler { _, method, args ->
        calls += method.name to args.dropLast(1)
        if (method.name == "saveSkipMessages") true else emptyList<Any>()
    }
    private val saver = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesSaver::class.java), record) as MessagesSaver
    private val dbSource = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(MessagesDBSource::class.java), record) as MessagesDBSource

    @After
    fun tearDown() {
        server.shutdown()
        db.close()
    }

    @Test
    fun `a reply is sent with the replied id, and going to it loads the messages around it`() = runBlocking {
        // Consumed by the send below. The returned messageId 12 is not asserted.
        server.enqueue(MockResponse().setBody("""{"messageId":12}"""))
        MessagesSender(Environment(Server.Default, UserId(7), WorkspaceId(2)), api, unused(), db.messageContactDao, db.pollDao, unused(), unused(), db.botButtonDao)
            .sendMessage(
                MessageDto(
                    globalId = null, chatStateId = 1, senderId = 7, date = 1, position = 12, status = MessageDto.Status.READY_TO_SEND,
                    type = MessageDto.Type.TEXT, replyMsgId = 3, statusDelete = MessageDto.StatusDelete.NOT_DELETED, message = "sure",
                    internalId = 11, canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
                    numberOfComments = 0, senderChatItself = true, isFirstMessageInChat = false, skipped = false, lifetime = null,
                    autoDeleteInitTimeInMillis = null, selectedBotButton = null,
                ),
                chatId = 40, opponentId = null,
            )
        // The body shows how the request is built: replyMsgId 3 comes from the MessageDto, groupId
        // 40 from the chatId argument, and clientRandomId 11 from internalId.
        val sent = server.takeRequest()
        assertEquals(
            "/api/v1/messages/sendTextMessage" to """{"message":"sure","groupId":40,"replyMsgId":3,"clientRandomId":11}""",
            sent.path to sent.body.readUtf8(),
        )

        // Builds a server message whose id equals its position. The response below therefore holds
        // positions 1, 3 and 4, and leaves 2 out.
        fun at(position: Long) = """{"groupId":40,"id":$position,"date":1,"senderId":9,"position":$position,"deleted":false}"""
        server.enqueue(MockResponse().setBody("[${at(1)},${at(3)},${at(4)}]"))
        // GlobalMessageId(40, 3) becomes groupId 40 and targetId 3 in the request. The limits pass
        // through as prevMessagesLimit 20 and nextMessagesLimit 10.
        val range = MessageLoader(saver, api, db.chatStateDao, dbSource)
            .loadMessagesAround(ChatStateId(5), GlobalMessageId(40, 3), false, nextMessageLimit = 10, previousMessagesLimit = 20)

        // The returned range runs from the lowest to the highest loaded position, 1 to 4,
        // including the gap at 2.
        assertEquals(1L..4L, range)
        val around = server.takeRequest()
        assertEquals(
            "/api/v1/messages/getMessagesAround" to """{"groupId":40,"targetId":3,"prevMessagesLimit":20,"nextMessagesLimit":10}""",
            around.path to around.body.readUtf8(),
        )
        // Takes only the first two recorded calls. Any later calls are ignored.
        val (saved, skipped) = calls
        @Suppress("UNCHECKED_CAST")
        val positions = (saved.second[0] as List<Message>).map { it.position }
        // saveMessages received the three loaded messages in server order, then 5, the chat state
        // id passed in, and false.
        assertEquals("saveMessages" to listOf(listOf(1L, 3L, 4L), 5L, false), saved.first to listOf(positions) + saved.second.drop(1))
        // Worked example: the range 1..4 minus the loaded positions {1, 3, 4} leaves {2}, which is
        // saved as skipped for chat state 5.
        assertEquals("saveSkipMessages" to listOf(5L, setOf(2L)), skipped)
    }
}
