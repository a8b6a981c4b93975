/*
 * Checks that the group settings view model shows the group from a fake ChatRepository and saves
 * edits through UpdateGroupUseCase to the mock server. The group row stored in the database holds
 * the invite code "Grp77" and description "old". The request body must carry that stored invite
 * code along with the edited values. The body is compared as one exact JSON string, so its key
 * order matters.
 */
package com.selvevik.ui.group.settings

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.usecase.GetGroupUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.feature.flag.FeatureFlagRepository
import com.selvevik.domain.feature.flag.GetFeatureEnabledUseCase
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group settings show the group (privacy editable in a workspace) and save the edits with the stored invite code. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupSettingsTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server

    @Test
    fun `the settings show the group and save name, description, privacy and comments`() = runBlocking {
        // This stored row's invite code "Grp77" must appear as inviteLink in the saved request.
        db.groupDao.save(GroupDto(50, "old", null, "Grp77", 3, "Team", GroupDto.Type.ORDINARY, true, false, true))
        val chats = fixture.chatsRepository()
        // The group the view model shows, with description "old"; it is separate from the stored
        // row.
        val group = Group(GroupId(50), "Team", "old", null, 3, false, Group.Type.ORDINARY, asMember = true, availableNewComments = true)
        // ChatStateId(4) is passed as given. The ExceptionHandler fake throws if called, and the
        // feature-flag fake emits true for any flag.
        val viewModel = GroupSettingsViewModel(
            ChatStateId(4), GetGroupUseCase(fake<ChatRepository> { flowOf(group) }), fake<ExceptionHandler>(), fixture.environment,
            UpdateGroupUseCase(chats), GetFeatureEnabledUseCase(fake<FeatureFlagRepository> { flowOf(true) }),
        )

        val shown = viewModel.group.first()
        // The shown state is the name "Team", description "old", privacy editable, not public and
        // comments enabled.
        assertEquals(listOf("Team", "old", true, false, true), listOf(shown.name, shown.desc, shown.canEditPrivacy, shown.isPublic, shown.isCommentsEnabled))

        server.enqueue(MockResponse())
        // isPublic = true becomes "visible":true and allowComments = false becomes
        // "commentsEnabled":false. showParticipantsCount and reactionsEnabled arrive as true even
        // though this call does not set them.
        viewModel.updateGroupSettings("Team B", "new", null, isPublic = true, allowComments = false)
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/updateGroup", request.path)
        assertEquals(
            """{"groupId":50,"name":"Team B","visible":true,"inviteLink":"Grp77","description":"new",""" +
                """"channelOptions":{"showParticipantsCount":true,"commentsEnabled":false,"reactionsEnabled":true}}""",
            request.body.readUtf8(),
        )
    }

    /**
     * A proxy of T whose every call returns answer(); by default any call throws.
     */
    private inline fun <reified T> fake(noinline answer: () -> Any? = { error("not expected here") }): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> answer() } as T
}
