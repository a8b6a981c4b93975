package com.selvevik.ui.transferownership

import android.app.Application
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.chats.source.ChatRemovedDataSourceImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.source.chatstate.ChatStateDBSourceImpl
import com.selvevik.data.db.environment.source.message.MessagesCacheImpl
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.entity.TransferOwnershipResult
import com.selvevik.domain.environment.chats.usecase.LeaveChatUseCase
import com.selvevik.domain.environment.chats.usecase.TransferOwnershipUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.group.members.usecase.GetGroupMembersUseCase
import com.selvevik.domain.group.members.usecase.InvalidateMembersUseCase
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import com.selvevik.ui.kit.user.avatar.AvatarImage
import com.selvevik.ui.transferownership.model.MemberUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow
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

/** The owner hands a group to the member picked; "leave after transfer" also leaves it and goes home, else the screen closes. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TransferOwnershipTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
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
    fun `the picked member becomes owner, leaving after it leaves the group and goes home`() = runBlocking {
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
        val members = fake<com.selvevik.domain.group.members.GroupMembersRepository>()
        val viewModel = TransferOwnershipGroupViewModel(
            GroupId(50), GetGroupMembersUseCase(members), fake<ExceptionHandler>(), InvalidateMembersUseCase(members),
            TransferOwnershipUseCase(chats), LeaveChatUseCase(chats), GetGroupUseCase(fake()), fake(), fake(),
        )
        val ann = MemberUIModel(UserId(12), "Ann", null, AvatarImage(placeholder = AvatarImage.Placeholder.DefaultPlaceholder), null, false)

        server.enqueue(MockResponse())
        server.enqueue(MockResponse())
        viewModel.select(ann)
        assertEquals(TransferOwnershipResult.Success, viewModel.transferOwnership(leaveGroup = true))
        assertEquals(listOf("invalidateMembers", "backToHome"), calls)
        assertEquals(null, viewModel.selected.value)
        val transfer = server.takeRequest()
        assertEquals("/api/v1/groups/transferOwnership" to """{"groupId":50,"userId":12}""", transfer.path to transfer.body.readUtf8())
        val leave = server.takeRequest()
        assertEquals("/api/v1/groups/leaveGroup" to """{"groupId":50}""", leave.path to leave.body.readUtf8())
        assertEquals(false, db.chatStateDao.getChatStateOnce(stateId).isJoined)

        calls.clear()
        server.enqueue(MockResponse())
        viewModel.select(ann)
        assertEquals(TransferOwnershipResult.Success, viewModel.transferOwnership(leaveGroup = false))
        assertEquals(listOf("invalidateMembers", "exit"), calls)
        assertEquals(3, server.requestCount)
    }

    /** Records the calls it gets; its flows stay empty. */
    private inline fun <reified T> fake(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, _ ->
            if (Flow::class.java.isAssignableFrom(method.returnType)) emptyFlow<Any>() else calls += method.name
        } as T
}
