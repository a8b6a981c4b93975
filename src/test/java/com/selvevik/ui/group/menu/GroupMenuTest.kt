package com.selvevik.ui.group.menu

import android.app.Application
import androidx.room.Room
import com.selvevik.business.DeepLinkConfigImpl
import com.selvevik.business.configuration.AppConfigImpl
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.ChatsStateCacheConfig
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.chats.TrackedChatsStateDtoCache
import com.selvevik.data.chats.source.ChatRemovedDataSourceImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.data.group.members.GroupMembersRepositoryImpl
import com.selvevik.data.link.LinkGeneratorImpl
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.PinnedMessagesStatus
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.HasCall
import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveGroupUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.domain.group.members.rules.CanCopyLinkToGroupUseCase
import com.selvevik.domain.group.members.rules.CanDeleteGroupUseCase
import com.selvevik.domain.group.members.rules.CanEditGroupUseCase
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase
import com.selvevik.domain.group.members.rules.CanLeaveGroupUseCase
import com.selvevik.domain.group.members.rules.CanTransferOwnershipInGroupUseCase
import com.selvevik.domain.group.members.usecase.GetGroupLinkUseCase
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import retrofit2.Retrofit

/** The group menu offers what my role allows (a preview only joining); copy link, leave and delete reach their ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMenuTest {

    private val app = RuntimeEnvironment.getApplication()
    private val db = Room.inMemoryDatabaseBuilder(app, EnvironmentDB::class.java).build()
    private val server = MockWebServer().apply { start() }
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() = Dispatchers.setMain(UnconfinedTestDispatcher())

    @After
    fun tearDown() {
        Dispatchers.resetMain()
        server.shutdown()
        db.close()
    }

    @Test
    fun `rights follow role and membership, copy link, leave and delete reach their ends`() = runBlocking {
        val stateId = db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.OWNER, true, 0, null)
        val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
            .build().create(GroupSpaceControllerApi::class.java)
        val chats = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, fake(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, fake(), db.channelDao), fake(), fake(), fake(), fake(), fake(),
            ChatStateDBSourceImpl(db, db.chatStateDao, MessagesCacheImpl(), db.internalMessageDao), ChatRemovedDataSourceImpl(), fake(), fake(),
        )
        val members = GroupMembersRepositoryImpl(
            environment, api, fake(), fake(),
            TrackedChatsStateDtoCache(object : ChatsStateCacheConfig {
                override val replayExpirationMillis = 0L
                override val scope = this@runBlocking
                override val exceptionHandler = fake<ExceptionHandler>()
            }),
            db.chatStateDao, db.groupDao, LinkGeneratorImpl(AppConfigImpl(DeepLinkConfigImpl(app))), fake(),
        )
        fun state(asMember: Boolean) = ChatState(
            ChatStateId(stateId), Group(GroupId(50), "Team", null, null, 3, true, Group.Type.ORDINARY, asMember, true),
            null, null, MutableStateFlow(TypingState.Typing(emptyList())), false, false, 0, 0, true, HasCall.NONE, null, null, emptyList(),
            PinnedMessagesStatus.NoPinnedMessages, ChatState.AutoMessagesDeletionMode.Disabled,
        )
        val role = GetMyGroupRoleUseCase(members)
        fun viewModel(asMember: Boolean): GroupMenuViewModel {
            val getChatState = GetChatStateUseCase(fake<ChatStateRepository> { flowOf(state(asMember)) })
            return GroupMenuViewModel(
                ChatStateId(stateId), getChatState, fake(), CanChangeNotificationUseCase(GetChatUseCase(getChatState)), role,
                CanCopyLinkToGroupUseCase(), CanInviteToGroupUseCase(), CanEditGroupUseCase(), CanTransferOwnershipInGroupUseCase(),
                CanDeleteGroupUseCase(), CanLeaveGroupUseCase(), CanClearChatHistoryForEveryoneUseCase(), EnableChatNotificationsUseCase(fake()),
                DisableChatNotificationsUseCase(fake()), fake(), GetGroupLinkUseCase(members, CanCopyLinkToGroupUseCase()), fake(),
                JoinToGroupUseCase(chats), LeaveGroupUseCase(chats), DeleteChatUseCase(chats), ClearChatHistoryForEveryoneUseCase(fake()),
                ClearChatHistoryOnlyForMeUseCase(fake()),
                CanChangeAutoMessagesDeletionModeUseCase(
                    getChatState, role, GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { flowOf(false) }), GetChatStateIdUseCase(fake()),
                ),
            )
        }
        suspend fun rights(viewModel: GroupMenuViewModel) = viewModel.group.first().run {
            listOf(notificationsIsEnabled, canCopyLink, canEditGroup, canDeleteGroup, canTransferOwnership, canLeaveGroup, canJoinToGroup)
        }

        assertEquals(listOf(null, false, false, false, false, false, true), rights(viewModel(asMember = false)))
        val viewModel = viewModel(asMember = true)
        assertEquals(listOf(true, true, true, true, true, true, false), rights(viewModel))

        viewModel.copyGroupLink()
        assertTrue(calls.last(), calls.last().startsWith("copyText https://") && calls.last().endsWith("/2/50"))

        server.enqueue(MockResponse())
        viewModel.onLeaveGroupClick()
        val leave = server.takeRequest()
        assertEquals("/api/v1/groups/leaveGroup" to """{"groupId":50}""", leave.path to leave.body.readUtf8())
        assertEquals(listOf("showToast", "backToHome"), calls.takeLast(2).map { it.substringBefore(' ') })
        assertEquals(false, db.chatStateDao.getChatStateOnce(stateId).isJoined)

        server.enqueue(MockResponse())
        viewModel.onDeleteGroupClick()
        val delete = server.takeRequest()
        assertEquals("/api/v1/groups/deleteGroup" to """{"groupId":50}""", delete.path to delete.body.readUtf8())
        assertEquals("backToHome", calls.last().substringBefore(' '))
    }

    /** Records the calls it gets (answering with [answer]). */
    private inline fun <reified T> fake(noinline answer: () -> Any? = { null }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            calls += "${method.name} ${args?.firstOrNull()}"
            answer()
        } as T
}
