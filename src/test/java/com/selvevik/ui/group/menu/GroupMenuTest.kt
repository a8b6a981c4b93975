/*
 * Checks that the group menu view model offers rights according to the stored role and to
 * membership. It also checks that copying the link, leaving and deleting reach the server, the
 * database and the recorded fakes. The role comes from the OWNER chat state in the database, and
 * only the asMember flag of the emitted group varies between the two view models. Every fake
 * records "methodName firstArgument" in calls, so side effects are checked through the last
 * entries. Leave and delete each need a queued response before the click, and both run on the same
 * member view model.
 */
package com.selvevik.ui.group.menu

import android.app.Application
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.chats.chatStateOf
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.messages.usecase.actions.ClearChatHistoryOnlyForMeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanChangeAutoMessagesDeletionModeUseCase
import com.selvevik.domain.chat.messages.usecase.rules.CanClearChatHistoryForEveryoneUseCase
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.chat.state.usecase.CanChangeNotificationUseCase
import com.selvevik.domain.chat.state.usecase.DisableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.EnableChatNotificationsUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateIdUseCase
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.GetChatUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.environment.chats.usecase.DeleteChatUseCase
import com.selvevik.domain.environment.chats.usecase.JoinToGroupUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveGroupUseCase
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
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The group menu offers what my role allows (a preview only joining); copy link, leave and delete reach their ends. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupMenuTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server
    /**
     * Shared by every recording fake: one "methodName firstArgument" entry per call, in call
     * order.
     */
    private val calls = mutableListOf<String>()

    @Test
    fun `rights follow role and membership, copy link, leave and delete reach their ends`() = runBlocking {
        // OWNER role and joined, so the member view model should get every owner right.
        val stateId = db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.OWNER, true, 0, null)
        val chats = fixture.chatsRepository()
        val members = fixture.groupMembers(this)
        // Builds a chat state for group 50 in which only asMember changes; every other field is
        // fixed.
        fun state(asMember: Boolean) =
            chatStateOf(ChatStateId(stateId), Group(GroupId(50), "Team", null, null, 3, true, Group.Type.ORDINARY, asMember, true))
        val role = GetMyGroupRoleUseCase(members)
        // Builds a new view model for each membership flag while sharing role and members. The
        // feature-flag fake emits false for any flag it is asked about.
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
        // Takes the first emission of the group state and lists the rights in a fixed order, which
        // the expected lists follow.
        suspend fun rights(viewModel: GroupMenuViewModel) = viewModel.group.first().run {
            listOf(notificationsIsEnabled, canCopyLink, canEditGroup, canDeleteGroup, canTransferOwnership, canLeaveGroup, canJoinToGroup)
        }

        // As a preview, notifications are null and every owner right is false; only joining is
        // offered.
        assertEquals(listOf(null, false, false, false, false, false, true), rights(viewModel(asMember = false)))
        val viewModel = viewModel(asMember = true)
        // As a member with the OWNER role, every right is true and joining is not offered.
        assertEquals(listOf(true, true, true, true, true, true, false), rights(viewModel))

        // The copy shows up as a copyText call whose link ends in "/2/50"; the message shows the
        // last recorded call.
        viewModel.copyGroupLink()
        assertTrue(calls.last(), calls.last().startsWith("copyText https://") && calls.last().endsWith("/2/50"))

        // An empty response answers the leave request.
        server.enqueue(MockResponse())
        viewModel.onLeaveGroupClick()
        val leave = server.takeRequest()
        assertEquals("/api/v1/groups/leaveGroup" to """{"groupId":50}""", leave.path to leave.body.readUtf8())
        // substringBefore(' ') drops the argument, so only the method names are compared: a toast
        // first, then going home.
        assertEquals(listOf("showToast", "backToHome"), calls.takeLast(2).map { it.substringBefore(' ') })
        // Leaving clears the joined flag of the stored chat state.
        assertEquals(false, db.chatStateDao.getChatStateOnce(stateId).isJoined)

        // The delete request gets its own empty response, queued after the leave response has been
        // used.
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
