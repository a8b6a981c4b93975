package com.selvevik.ui.chat.messages.component.comments

import android.app.Application
import androidx.room.Room
import com.selvevik.common.SyncedTimeProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.ChatsPicker
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.message.GlobalMessageIdDto
import com.selvevik.data.db.environment.dto.message.MessageDto
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.db.environment.source.message.MessagesDBSourceImpl
import com.selvevik.data.messages.source.MessageUpdatedEventsDataSourceImpl
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.usecase.CreateCommentsChatUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.message.entity.MessageCommentsByChannel
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.ui.navigation.router.AppScreenRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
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
import retrofit2.Retrofit
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CommentsTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        KTP.closeScope(ScopeName.AppScope)
        server.shutdown()
        db.close()
    }

    @Test
    fun `a post's comments chat is created on the server once, remembered on the post, then opened`() = runBlocking {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        val opened = mutableListOf(CompletableDeferred<ChatStateId>(), CompletableDeferred())
        // A failed creation goes to ExceptionHandlers.default, taken from the app scope.
        KTP.openScope(ScopeName.AppScope)
            .installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> opened[0].completeExceptionally(e) }) })
        server.enqueue(MockResponse().setBody("""{"groupId":77}"""))
        val channelState = db.chatStateDao.getOrCreateGroupStateId(40, ChatStateDto.Type.CHANNEL, GroupRoleDto.USER, true, 0, null)
        val post = db.messageDao.saveMessages(listOf(message(channelState))).messages.single().internalId
        val handler = object : ExceptionHandler { override fun handleException(throwable: Throwable) = throw throwable }
        val api = Retrofit.Builder().baseUrl(server.url("/")).addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
            .build().create(GroupSpaceControllerApi::class.java)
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
        val repository = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, unused(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, handler, db.channelDao), chats, messages,
            unused(), unused(), unused(), unused(), unused(), unused(), MessageUpdatedEventsDataSourceImpl(),
        )
        val router = Proxy.newProxyInstance(AppScreenRouter::class.java.classLoader, arrayOf(AppScreenRouter::class.java)) { _, method, args ->
            check(method.name == "openChat" && args.size == 1) { method.name }
            opened.first { !it.isCompleted }.complete(args[0] as ChatStateId)
        } as AppScreenRouter
        val viewModel = CommentsViewModel(ChatStateId(channelState), router, CreateCommentsChatUseCase(repository))

        viewModel.onCommentsClick(InternalMessageId(post), null)
        val commentsChat = withTimeout(10_000) { opened[0].await() }

        val request = server.takeRequest()
        assertEquals("/api/v1/groups/createCommentGroup", request.path)
        assertEquals("""{"originGroupId":40,"sourceMessageId":101}""", request.body.readUtf8())
        val stored = messages.getMessageWithAttachmentsOnce(post)!!.message
        assertEquals(77L, stored.commentsChatId)
        assertEquals(commentsChat.value, stored.commentsChatStateId)

        viewModel.onCommentsClick(InternalMessageId(post), MessageCommentsByChannel(commentsChat, 0))
        assertEquals(commentsChat, opened[1].await())
        assertEquals(1, server.requestCount)
    }

    private fun message(chatStateId: Long) = MessageDto(
        globalId = GlobalMessageIdDto(40, 101), chatStateId = chatStateId, senderId = 7, date = 1, position = 1,
        status = MessageDto.Status.SYNC, type = MessageDto.Type.TEXT, statusDelete = MessageDto.StatusDelete.NOT_DELETED,
        message = "news", canBeOutdated = false, commentsChatId = null, commentsChatStateId = null, commentsHasDraft = false,
        numberOfComments = 0, senderChatItself = false, isFirstMessageInChat = false, skipped = false, lifetime = null,
        autoDeleteInitTimeInMillis = null, selectedBotButton = null,
    )

    private fun channel(id: ChatStateId) = ChatState(
        id, Channel(ChannelId(40), "News", null, null, Channel.NumberOfMembers.None, true, true, true, true, Channel.Type.ORDINARY),
        null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE, null, null,
        emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
    )
}
