package com.selvevik.ui.workspace

import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.map
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.domain.account.spaces.entity.DeleteWorkspaceResult
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.usecase.BlockUserUseCase
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import com.selvevik.ui.blacklist.BlackListViewModel
import com.selvevik.ui.blacklist.BlockedUserUIModel
import com.selvevik.ui.blacklist.toUI
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.workspace.create.CreateWorkspaceUiModel
import com.selvevik.ui.workspace.create.WorkspaceCreateViewModel
import com.selvevik.ui.workspace.invite.link.InviteToWorkspaceByLinkViewModel
import com.selvevik.ui.workspace.members.WorkspaceMembersViewModel
import com.selvevik.ui.workspaces.menu.ManageWorkspaceViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.rx2.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The workspaces issue run through the program (Ann, signed up in it) and a second user (Bob) of the same stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runspaces"])
class WorkspacesRunTest : ProgramRunTest() {

    /** The scope a screen opens for its view model, with the modules the program gives that screen. */
    private fun screenScope(name: ScopeName): Scope =
        KTP.openScope(ScopeName.AppScope).openSubScope(name.makeUnique()).installModulesFor(name)

    /** Runs [block] on the main dispatcher, as the screens do, idling the main looper until it ends. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        val job = CoroutineScope(Dispatchers.Main).async(block = block)
        waitFor { job.isCompleted.takeIf { it } }
        return runBlocking { job.await() }
    }

    @Test
    fun `a workspace is created, joined by its link, its member made admin and refused the archive, then archived, and the two block each other`() {
        ProgramRun.signUp(ProgramRun.start(), "9003300001", "Ann")
        val bob = ProgramRun.Counterpart("+79003300002", "Bob")
        val environments = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>()

        val create = screenScope(ScopeName.WorkspaceCreateScope).getInstance<WorkspaceCreateViewModel>()
        assertEquals(CreateWorkspaceUiModel.WorkspaceCreated, onMain { create.createWorkspace("Team", "", None).await() })
        val workspace = environments.activeEnvironment!!.workspaceId!!.value
        val invite = screenScope(ScopeName.InviteToWorkspaceScope).getInstance<InviteToWorkspaceByLinkViewModel>()
        val link = onMain { invite.inviteLink.first { it.isNotBlank() } }

        bob.post("api/v2/auth/joinUserToWorkspaceByInvite", """{"inviteCode":"${link.substringAfterLast('/')}"}""")
        val cy = ProgramRun.Counterpart("+79003300003", "Cy")
        cy.post("api/v2/auth/joinUserToWorkspaceByInvite", """{"inviteCode":"${link.substringAfterLast('/')}"}""")
        assertTrue(bob.post("api/v1/account/getAllWorkspaces").toString().contains("\"id\":$workspace"))

        // The members screen loads its list; Bob's new role then comes in on the program's SSE.
        val membersScreen = screenScope(ScopeName.WorkspaceMembersScope).getInstance<WorkspaceMembersViewModel>()
        var members: WorkspaceMembersSearchResult? = null
        CoroutineScope(Dispatchers.Main).launch { membersScreen.members.collect { members = it } }
        fun bobsRole() = members?.foundMembers?.firstOrNull { it.user.id == UserId(bob.id) }?.role
        waitFor { bobsRole() }

        // Cy, listed, is removed: the header counts the members listed.
        waitFor { members?.foundMembers?.firstOrNull { it.user.id == UserId(cy.id) } }
        onMain { membersScreen.removeWorkspaceMember(UserId(cy.id)) }
        val left = waitFor { members?.takeIf { result -> result.foundMembers.none { it.user.id == UserId(cy.id) } } }
        assertEquals(left.foundMembers.size, left.allMembersCount)

        membersScreen.makeAdmin(UserId(bob.id))
        waitFor { bobsRole()?.takeIf { it == WorkspaceMember.Role.ADMIN } }
        assertEquals("ADMIN", bob.event("USER_WORKSPACE_ROLE_UPDATE").getString("workspaceRole"))
        val archive = """{"workspaceId":$workspace}"""
        val refusal = runCatching { bob.post("api/v2/workspace/archive", archive, workspace) }.exceptionOrNull()
        assertEquals("api/v2/workspace/archive: 403", refusal?.message)

        val manage = screenScope(ScopeName.WorkspacesMenuScope).getInstance<ManageWorkspaceViewModel>()
        assertEquals(DeleteWorkspaceResult.SUCCESS, onMain { manage.archiveWorkspace() })
        assertEquals(workspace, bob.event("WORKSPACE_ARCHIVED").getLong("workspaceId"))
        assertFalse(bob.post("api/v1/account/getAllWorkspaces").toString().contains("\"id\":$workspace"))

        // Blocking, through the black list screen's scope (Home): Ann blocks Bob, Bob blocks Ann.
        val blackListScope = screenScope(ScopeName.BlackListScope)
        val blackList = blackListScope.getInstance<BlackListViewModel>()
        val shown = object : PagingDataPresenter<BlockedUserUIModel>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BlockedUserUIModel>) = Unit
        }
        val context = RuntimeEnvironment.getApplication()
        CoroutineScope(Dispatchers.Main).launch {
            blackList.blockedUsers.map { page -> page.map { it.toUI(context) as BlockedUserUIModel } }
                .collectLatest { shown.collectFrom(it) }
        }
        onMain { blackListScope.getInstance<BlockUserUseCase>()(UserId(bob.id)) }
        assertEquals(UserId(bob.id), waitFor { shown.snapshot().items.singleOrNull() }.id)
        assertEquals(bob.id, bob.event("USER_BEEN_BLOCKED").getLong("targetId"))
        bob.post("api/v1/users/block", """{"userId":${environments.activeEnvironment!!.accountId.value}}""")
        val users = blackListScope.getInstance<UserRepository>()
        onMain { users.getUser(UserId(bob.id)).first { it.blocked && it.userBlockedMe } }

        blackList.unblockUser(shown.snapshot().items.single())
        waitFor { shown.snapshot().items.isEmpty().takeIf { it } }
        assertEquals(bob.id, bob.event("USER_BEEN_UNBLOCKED").getLong("targetId"))
    }
}
