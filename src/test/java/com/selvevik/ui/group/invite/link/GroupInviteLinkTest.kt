/*
 * Drives the group invite-link view model against the local database and mock HTTP server that the
 * GroupTestServer rule provides. Group 50 is seeded with the ADMIN role and a stored invite code,
 * and the test reads the link from it. It then asks for a new link and checks both the request and
 * the dialog calls. Finally it lowers the stored role to USER and waits for the link flow to emit
 * a refusal. The steps must run in this order: the link is read while the role is still ADMIN, and
 * the response is queued before the new link is requested.
 */
package com.selvevik.ui.group.invite.link

import android.app.Application
import com.selvevik.data.chats.GroupTestServer
import com.selvevik.data.db.environment.dto.ChatStateDto
import com.selvevik.data.db.environment.dto.GroupRoleDto
import com.selvevik.data.db.environment.dto.chat.GroupDto
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.unused
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.group.members.rules.CanInviteToGroupUseCase
import com.selvevik.domain.group.members.usecase.GenerateNewGroupInviteLinkUseCase
import com.selvevik.domain.group.members.usecase.GetGroupInviteLinkUseCase
import com.selvevik.domain.group.members.usecase.GetInviteLinkState
import com.selvevik.domain.group.members.usecase.GetMyGroupRoleUseCase
import com.selvevik.ui.navigation.router.DialogRouter
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** A group admin sees the invite link and asks for a new one; a plain member is refused the link. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GroupInviteLinkTest {

    @get:Rule
    internal val fixture = GroupTestServer()
    private val db = fixture.db
    private val server = fixture.server
    /**
     * Holds the name of every DialogRouter method the proxy below receives, in call order.
     */
    private val dialogs = mutableListOf<String>()

    @Test
    fun `an admin gets the link and a new one behind a progress dialog, a plain member a refusal`() = runBlocking {
        // Group 50's chat state gets the ADMIN role here; GetMyGroupRoleUseCase reads it through
        // the repository, and that role lets CanInviteToGroupUseCase pass.
        db.chatStateDao.getOrCreateGroupStateId(50, ChatStateDto.Type.GROUP, GroupRoleDto.ADMIN, true, 0, null)
        // The stored invite code "Grp77" is the value the link read below must end with.
        db.groupDao.save(GroupDto(50, null, null, "Grp77", 3, "Team", GroupDto.Type.ORDINARY, true, true, true))
        val repository = fixture.groupMembers(this)
        val role = GetMyGroupRoleUseCase(repository)
        // Every call on this router only records its method name, so the dialog steps can be
        // checked afterwards without any UI.
        val router = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DialogRouter::class.java)) { _, method, _ ->
            dialogs += method.name
        } as DialogRouter
        val viewModel = GroupInviteLinkViewModel(
            GroupId(50), GetGroupInviteLinkUseCase(repository, CanInviteToGroupUseCase(), role),
            GenerateNewGroupInviteLinkUseCase(repository, CanInviteToGroupUseCase(), role), router, unused(),
        )

        // The cast throws if the first emission is anything but InviteLink, which fails the test.
        val link = (viewModel.groupInviteLink.first() as GetInviteLinkState.InviteLink).value
        // The link itself is the assertion message, so a failure shows what was produced.
        assertTrue(link, link.startsWith("http") && link.endsWith("/Grp77"))

        // MockWebServer answers requests in queue order, so the response must be queued before
        // generateNewLink sends its request.
        server.enqueue(MockResponse().setBody("""{"inviteLink":"New88"}"""))
        viewModel.generateNewLink()
        // takeRequest blocks until the request arrives, so the path and body are compared only
        // after the view model has sent them.
        val request = server.takeRequest()
        assertEquals("/api/v1/groups/regenerateInviteLink" to """{"groupId":50}""", request.path to request.body.readUtf8())
        // Any showProgressDialog$default name is filtered out, leaving only the plain calls, which
        // must appear as a progress dialog followed by its close.
        assertEquals(listOf("showProgressDialog", "closeDialog"), dialogs.filter { it != "showProgressDialog\$default" })

        // Once the stored role drops to USER, the link flow must emit a Failure; withTimeout makes
        // the test fail after 10 seconds instead of hanging.
        db.chatStateDao.updateRole(50, GroupRoleDto.USER)
        assertEquals(
            GetInviteLinkState.Failure.CHAT_INVITE_LINK_RESTRICTION,
            withTimeout(10_000) { viewModel.groupInviteLink.first { it is GetInviteLinkState.Failure } },
        )
    }
}
