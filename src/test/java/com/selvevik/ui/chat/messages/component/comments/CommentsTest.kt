/*
 * Runs CommentsViewModel with CreateCommentsChatUseCase over a chats repository that the
 * GroupTestServer rule builds on a real database and a MockWebServer. A channel chat state and one
 * post are stored, a proxy ChatsPicker answers for channel 40, and a proxy router completes one
 * deferred per openChat call. The first click, with no comments known, creates the comments chat
 * on the server, stores its ids on the post and opens it; the second click, given the existing
 * comments, opens it without another request.
 */
package com.selvevik.ui.chat.messages.component.comments

import android.app.Application
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.environment.chats.usecase.CreateCommentsChatUseCase
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server

    @Test
    fun `a post's comments chat is created on the server once, remembered on the post, then opened`() = runBlocking {
        // One deferred per expected openChat, completed in order; the first also fails if creation
        // throws, so the wait ends with that error instead of the timeout.
        val opened = mutableListOf(CompletableDeferred<ChatStateId>(), CompletableDeferred())
        // A failed creation goes to ExceptionHandlers.default, taken from the app scope.
        fixture.openAppScope(CoroutineExceptionHandler { _, e -> opened[0].completeExceptionally(e) })
        // Only one response is queued, giving comments group 77; a second creation request would
        // find nothing queued.
        server.enqueue(MockResponse().setBody("""{"groupId":77}"""))
        // The channel's chat state id for group 40, which the view model and the post both use.
        val channelState = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.CHANNEL, GroupRoleDto.USER, true, 0, null)
        // Saving the post yields its internal id, the id the click passes.
        val post = db.messageDao.saveMessages(listOf(message(channelState))).messages.single().internalId
        // Only the two expected picker calls are answered; any other call fails with its method
        // name.
        val chats = Proxy.newProxyInstance(ChatsPicker::class.java.classLoader, arrayOf(ChatsPicker::class.java)) { _, method, _ ->
            when (method.name) {
                "pickChatId" -> ChannelId(40)
                "pickChatState" -> flowOf(channel(ChatStateId(channelState)))
                else -> error(method.name)
            }
        } as ChatsPicker
        val messages = MessagesDBSourceImpl(
            db, db.internalMessageDao, MessagesCacheImpl(), db.mediaDao, db.reactionDao, db.internalPollDao,
            db.skippedMessagePositionDao, object : SyncedTimeProvider { override val currentTimeInMillis = 0L },
        )
        val repository = fixture.chatsRepository(chats, messages, MessageUpdatedEventsDataSourceImpl())
        // Anything but openChat with one argument fails; each call completes the first deferred
        // still open.
        val router = Proxy.newProxyInstance(AppScreenRouter::class.java.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, args ->
            check(method.name == "openChat" && args.size == 1) { method.name }
            opened.first { !it.isCompleted }.complete(args[0] as ChatStateId)
        } as AppScreenRouter
        val viewModel = CommentsViewModel(ChatStateId(channelState), router, CreateCommentsChatUseCase(repository))

        // With no comments info the view model takes the creation path.
        viewModel.onCommentsClick(InternalMessageId(post), null)
        val commentsChat = withTimeout(10_000) { opened[0].await() }

        val request = server.takeRequest()
        assertEquals("/api/v1/groups/createCommentGroup", request.path)
        // The body carries the channel's group id 40 and the post's global message id 101 from
        // message().
        assertEquals("""{"originGroupId":40,"sourceMessageId":101}""", request.body.readUtf8())
        val stored = messages.getMessageWithAttachmentsOnce(post)!!.message
        // The server's 77 and the opened chat's state id are both written back onto the stored
        // post.
        assertEquals(77L, stored.commentsChatId)
        assertEquals(commentsChat.value, stored.commentsChatStateId)

        // With the comments chat passed in, the view model opens it directly.
        viewModel.onCommentsClick(InternalMessageId(post), MessageCommentsByChannel(commentsChat, 0))
        assertEquals(commentsChat, opened[1].await())
        // Still one request: the second click never went to the server.
        assertEquals(1, server.requestCount)
    }

    /**
     * A synced text post with global id (40, 101) and no comments chat yet.
     */
    private fun message(chatStateId: Long) = MessageDto(
        globalId = GlobalMessageIdDto(40, 101), chatStateId = chatStateId, senderId = 7, date = 1, position = 1,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "news", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )

    /**
     * A chat state for channel 40 as the picker returns it for the channel's state id.
     */
    private fun channel(id: ChatStateId) =
        chatStateOf(id, Channel(ChannelId(40), "News", null, null, Channel.NumberOfMembers.None, true, true, true, true, Channel.Type.ORDINARY))
}
