package com.selvevik.ui.channel.subscription

import android.app.Application
import androidx.room.Room
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.channel.members.ChannelMembersRepositoryImpl
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.channel.members.usecase.SubscribeToChannelUseCase
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import java.lang.reflect.Proxy
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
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
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** "Subscribe" in a channel one only previews: the invite code is fetched, the channel joined and marked joined. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSubscriptionTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    @Before
    fun setUp() {
        Dispatchers.setMain(UnconfinedTestDispatcher())
        KTP.openScope(ScopeName.AppScope).installModules(module { bind<CoroutineExceptionHandler>().toInstance(CoroutineExceptionHandler { _, e -> throw e }) })
    }

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        KTP.closeScope(ScopeName.AppScope)
        server.shutdown()
        db.close()
    }

    @Test
    fun `subscribing asks the server for the invite code, joins with it and marks the channel joined`() = runBlocking {
        val stateId = db.chatStateDao.getOrCreateChannelStateId(40, GroupRoleDto.USER, false, 0, null)
        val channel = Channel(
            ChannelId(40), "News", null, null, Channel.NumberOfMembers.Value(3), isPublic = true, asMember = false,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        val chatState = ChatState(
            ChatStateId(stateId), channel, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0,
            true, HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
        )
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
            .build().create(GroupSpaceControllerApi::class.java)
        val repository = ChannelMembersRepositoryImpl(
            Environment(Server.Default, UserId(7), WorkspaceId(2)),
            TrackedChatsStateDtoCache(object : ChatsStateCacheConfig {
                override val replayExpirationMillis = 0L
                override val scope = this@runBlocking
                override val exceptionHandler = unused<ExceptionHandler>()
            }),
            db.chatStateDao, api, unused(), db.channelDao, unused(), unused(), unused(),
        )
        val chats = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(ChatStateRepository::class.java)) { _, _, _ ->
            flowOf(chatState)
        } as ChatStateRepository
        server.enqueue(
            MockResponse().setBody(
                """{"id":40,"type":"CHANNEL","participantCount":3,"adminCount":1,"blockedCount":0,"createdBy":1,
                |"imagesAndVideosCount":0,"groupMediaCount":0,"groupUrlCount":0,"groupFileCount":0,"inviteCode":"AbC12"}""".trimMargin()
            )
        )
        server.enqueue(MockResponse().setBody("""{"groupId":40,"userId":7}"""))

        ChannelSubscriptionViewModel(ChatStateId(stateId), GetChatStateUseCase(chats), SubscribeToChannelUseCase(repository))
            .onSubscribeClick()

        val joined = withTimeout(10_000) { db.chatStateDao.getChatState(stateId).first { it?.isJoined == true } }
        assertEquals(GroupRoleDto.USER, joined!!.role)
        val getGroup = server.takeRequest()
        assertEquals("/api/v1/groups/getGroup" to """{"groupId":40}""", getGroup.path to getGroup.body.readUtf8())
        val join = server.takeRequest()
        assertEquals("/api/v1/groups/joinGroup" to """{"inviteLink":"AbC12"}""", join.path to join.body.readUtf8())
    }
}
