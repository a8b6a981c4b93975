package com.selvevik.ui.group.settings

import android.app.Application
import androidx.room.Room
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.core.di.MoshiProvider
import com.selvevik.data.chats.ChatLoader
import com.selvevik.data.chats.EnvironmentChatsRepositoryImpl
import com.selvevik.data.db.environment.EnvironmentDB
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import com.selvevik.network.api.apis.GroupSpaceControllerApi
import com.selvevik.network.api.tools.GeneratedCodeConverters
import java.lang.reflect.Proxy
import kotlinx.coroutines.Dispatchers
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

/** The group settings show the group (privacy editable in a workspace) and save the edits with the stored invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupSettingsTest {

    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), EnvironmentDB::class.java).build()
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
    fun `the settings show the group and save name, description, privacy and comments`() = runBlocking {
        db.groupDao.save(GroupDto(50, "old", null, "Grp77", 3, "Team", GroupDto.Type.ORDINARY, true, false, true))
        val environment = Environment(Server.Default, UserId(7), WorkspaceId(2))
        val api = Retrofit.Builder().baseUrl(server.url("/"))
            .addConverterFactory(GeneratedCodeConverters.converterFactory(MoshiProvider().get()))
            .build().create(GroupSpaceControllerApi::class.java)
        val chats = EnvironmentChatsRepositoryImpl(
            environment, db.chatStateDao, api, fake(), db.groupDao, db.channelDao, db.publicGroupDao,
            ChatLoader(environment, db.groupDao, api, db.chatStateDao, fake(), db.channelDao),
            fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(), fake(),
        )
        val group = Group(GroupId(50), "Team", "old", null, 3, false, Group.Type.ORDINARY, asMember = true, availableNewComments = true)
        val viewModel = GroupSettingsViewModel(
            ChatStateId(4), GetGroupUseCase(fake<ChatRepository> { flowOf(group) }), fake<ExceptionHandler>(), environment,
            UpdateGroupUseCase(chats), GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { flowOf(true) }),
        )

        val shown = viewModel.group.first()
        assertEquals(listOf("Team", "old", true, false, true), listOf(shown.name, shown.desc, shown.canEditPrivacy, shown.isPublic, shown.isCommentsEnabled))

        server.enqueue(MockResponse())
        viewModel.updateGroupSettings("Team B", "new", null, isPublic = true, allowComments = false)
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/updateGroup", request.path)
        assertEquals(
            """{"groupId":50,"name":"Team B","visible":true,"inviteLink":"Grp77","description":"new",""" +
                """"channelOptions":{"showParticipantsCount":true,"commentsEnabled":false,"reactionsEnabled":true}}""",
            request.body.readUtf8(),
        )
    }

    private inline fun <reified T> fake(noinline answer: () -> Any? = { error("not expected here") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
