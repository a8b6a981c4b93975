/*
 * Feeds two invite links through ChatInviteIntentHandler against fakes and checks the router calls
 * and the active workspace after each. The invite repository fake decides membership by code:
 * new-1 yields group 5 the user is not in, anything else group 6 the user is in, both in workspace
 * 2. A non-member link goes to the invite dialog and leaves the workspace alone. A member link
 * looks up the chat state for the group, switches to workspace 2 and opens that chat. The shared
 * log is cleared between the two links.
 */
package com.selvevik.ui.intent.chat.invite

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.rethrowingExceptionHandler
import com.selvevik.domain.account.spaces.AccountSpacesRepository
import com.selvevik.domain.account.spaces.entity.AvailableWorkspace
import com.selvevik.domain.account.spaces.entity.GetAvailableWorkspacesResult
import com.selvevik.domain.chat.state.ChatStateRepository
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.common.entity.WorkspaceId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.intent.chat.invite.ChatInviteRepository
import com.selvevik.domain.intent.chat.invite.entity.GetInvitedChatResult
import com.selvevik.domain.search.SpacesForSearchRepository
import com.selvevik.domain.space.entity.Workspace
import com.selvevik.ui.intent.environmentRepository
import com.selvevik.ui.intent.fake
import com.selvevik.ui.intent.openAppScope
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import kotlinx.coroutines.test.runTest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/**
 * A group invite link offers to join a group one is not in; for a group one is already in, it
 * opens the chat in its workspace, made active.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class ChatInviteLinkTest {

    /**
     * Ordered log of router and chat state calls, compared whole after each link.
     */
    private val calls = mutableListOf<String>()
    /**
     * No workspace is active at start; the environment fake reads and replaces this field.
     */
    private var active = ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(1), null)

    /**
     * Every invitation lands in workspace 2; only the group id and the asMember flag vary between
     * the two links.
     */
    private fun invitation(groupId: Long, asMember: Boolean) =
        GetInvitedChatResult.InvitationChat(GroupId(groupId), "Team", null, 3, asMember, WorkspaceId(2))

    @After
    fun tearDown() = Toothpick.reset()

    @Test
    fun `an invite offers to join, or opens a chat one is in`() = runTest {
        val environments = module {
            bind<Environment>().toInstance(Environment(Server.Default, UserId(7), GlobalspaceId(1)))
        }
        val invites = module {
            // The first argument the handler passes is the code taken from the link path, so new-1
            // and mine-2 select the two outcomes.
            bind<ChatInviteRepository>().toInstance(fake { _, args ->
                if (args!![0] == "new-1") invitation(5, asMember = false) else invitation(6, asMember = true)
            })
            // Only getAllAvailableWorkspacesForAccount may be called; it reports workspace 2 as
            // loaded and available, which the member path switches to.
            bind<AccountSpacesRepository>().toInstance(fake { name, _ ->
                check(name == "getAllAvailableWorkspacesForAccount")
                GetAvailableWorkspacesResult.GetAvailableWorkspacesResultSuccess(
                    listOf(AvailableWorkspace(true, false, Workspace.Loaded(WorkspaceId(2), "Work", null, null, false))),
                )
            })
            // Throws with the method name on any call, so this flow must not touch the search
            // spaces.
            bind<SpacesForSearchRepository>().toInstance(fake { name, _ -> error(name) })
            // Both routers log the method name and argument list, for example openInviteToGroup
            // [new-1].
            bind<DialogRouter>().toInstance(fake { name, args -> calls += "$name ${args!!.toList()}"; null })
            bind<AppScreenRouter>().toInstance(fake { name, args -> calls += "$name ${args!!.toList()}"; null })
            // Logs the group id asked for and maps every group to chat state 9.
            bind<ChatStateRepository>().toInstance(fake { name, args ->
                calls += "$name ${args!![0]}"
                ChatStateId(9)
            })
            bind<EnvironmentRepository>().toInstance(environmentRepository(::active))
            bind<ExceptionHandler>().toInstance(rethrowingExceptionHandler())
        }
        openAppScope(arrayOf(invites), ScopeName.ChatInviteEnvironmentsHandlingScope, arrayOf(environments, invites))
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // Builds a VIEW intent for a group invite URL whose last path segment is the given code.
        fun link(code: String) = Intent(Intent.ACTION_VIEW, Uri.parse("https://host/group/invite/$code"))

        ChatInviteIntentHandler().handle(activity, link("new-1"), onCreate = false)
        // A non-member only gets the join offer: no chat state lookup and no chat opened.
        assertEquals(listOf("openInviteToGroup [new-1]"), calls)
        // The active workspace stays unset when the invite is only offered.
        assertEquals(null, active.workspaceId)

        calls.clear()
        ChatInviteIntentHandler().handle(activity, link("mine-2"), onCreate = false)
        // For a member, the group is resolved to its chat state first, then that chat is opened.
        assertEquals(listOf("getChatStateId ${GroupId(6)}", "openChat [${ChatStateId(9)}]"), calls)
        // Workspace 2 from the invitation is now active.
        assertEquals(WorkspaceId(2), active.workspaceId)
    }
}
