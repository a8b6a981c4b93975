package com.selvevik.ui.chat.settings

import android.app.Application
import androidx.room.Room
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChannelDto
import com.selvevik.domain.channel.members.ChannelMembersRepository
import com.selvevik.domain.channel.members.entity.ChannelMember
import com.selvevik.domain.channel.members.usecase.GetMyChannelRoleUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelInfoUseCase
import com.selvevik.domain.channel.members.usecase.rules.CanEditChannelTypeUseCase
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.usecase.GetChannelUseCase
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.usecase.UpdateChannelUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.ui.edit.image.InitImage
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.test.UnconfinedTestDispatcher
import kotlinx.coroutines.test.resetMain
import kotlinx.coroutines.test.setMain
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

/** Channel settings: admins edit the info, only the owner the type; saving sends the edits with the stored invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChannelSettingsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
        db.close()
    }

    @Test
    fun `an admin edits the info but not the type, the owner both, and the edits are saved`() = runBlocking {
        db.channelDao.save(ChannelDto(40, "News", "old", null, ChannelDto.Type.ORDINARY, false, 3, "AbC12", true, true))
        val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
            .build().create(GroupSpaceControllerApi::class.java)
        val chats = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, fake(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, fake(), db.channelDao),
            fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(),
        )
        val channel = Channel(
            ChannelId(40), "News", "old", null, Channel.NumberOfMembers.Value(3), isPublic = false, asMember = true,
            availableNewComments = true, availableNewReactions = true, type = Channel.Type.ORDINARY,
        )
        val state = ChatState(
            ChatStateId(4), channel, null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true,
            HasCall.NONE, null, null, emptyList(), PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
        )
        val role = MutableStateFlow(ChannelMember.Role.ADMIN)
        val getRole = GetMyChannelRoleUseCase(fake<ChannelMembersRepository> { role })
        val viewModel = ChannelSettingsViewModel(
            ChatStateId(4), GetChannelUseCase(fake<ChatRepository> { flowOf(channel) }), UpdateChannelUseCase(chats),
            CanEditChannelTypeUseCase(environment, getRole, AppConfigImpl(DeepLinkConfigImpl(app))),
            CanEditChannelInfoUseCase(getRole, GetChatStateUseCase(fake<ChatStateRepository> { flowOf(state) })),
            GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { flowOf(true) }), fake<ExceptionHandler>(),
        )

        val asAdmin = viewModel.settings.first()
        assertEquals(true to false, asAdmin.canEditChannelInfo to asAdmin.canEditChannelType)
        role.value = ChannelMember.Role.OWNER
        val asOwner = viewModel.settings.first()
        assertEquals(true to true, asOwner.canEditChannelInfo to asOwner.canEditChannelType)

        server.enqueue(MockResponse())
        viewModel.updateChat("News 2", "new", InitImage(null), isVisible = true, availableNewComments = false, availableNewReactions = true)
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/updateGroup", request.path)
        assertEquals(
            """{"groupId":40,"name":"News 2","visible":true,"inviteLink":"AbC12","description":"new",""" +
                """"channelOptions":{"showParticipantsCount":true,"commentsEnabled":false,"reactionsEnabled":true}}""",
            request.body.readUtf8(),
        )
    }

    private inline fun <reified T> fake(noinline answer: () -> Any? = { error("not expected here") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
