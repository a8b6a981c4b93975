/*
 * Runs the workspace features end to end through the program started by ProgramRunTest. Ann signs
 * up in the app, while Bob and Cy are counterparts that call the server's API directly and read
 * their own events. View models are taken from screen scopes opened the way screens open them, and
 * work that must run on the main dispatcher goes through onMain. waitFor repeats a block until it
 * yields non-null and returns that value, so boolean conditions are wrapped with takeIf { it }.
 * The single test is one ordered story, and each step relies on the state the earlier ones left
 * behind.
 */
package com.selvevik.ui.workspace

import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.paging.map
import com.google.android.material.textfield.TextInputLayout
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.all
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.find
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.user.UserRepository
import com.selvevik.domain.user.usecase.BlockUserUseCase
import com.selvevik.domain.workspace.members.entity.WorkspaceMember
import com.selvevik.domain.workspace.members.entity.WorkspaceMembersSearchResult
import com.selvevik.shareui.dialog.AlertDialog
import com.selvevik.ui.blacklist.BlackListViewModel
import com.selvevik.ui.blacklist.BlockedUserUIModel
import com.selvevik.ui.blacklist.toUI
import com.selvevik.ui.chat.list.workspace.WorkspaceChatsFragment
import com.selvevik.ui.create.workspace.chat.CreateWorkspaceChatFragment
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.workspace.create.CreateWorkspaceUiModel
import com.selvevik.ui.workspace.create.WorkspaceCreateViewModel
import com.selvevik.ui.workspace.invite.link.InviteToWorkspaceByLinkViewModel
import com.selvevik.ui.workspace.members.WorkspaceMembersViewModel
import com.selvevik.ui.workspace.remove.WorkspaceDeletionArchiveConfirmDialog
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
import org.robolectric.shadows.ShadowDialog
import toothpick.Scope
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The workspaces area run through the program (Ann, signed up in it) and a second user (Bob) of the same stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runspaces"])
class WorkspacesRunTest : ProgramRunTest() {

    /** The scope a screen opens for its view model, with the modules the program gives that screen. */
    private fun screenScope(name: ScopeName): Scope =
        KTP.openScope(ScopeName.AppScope).openSubScope(name.makeUnique()).installModulesFor(name)

    /** Runs [block] on the main dispatcher, as the screens do, idling the main looper until it ends. */
    private fun <T> onMain(block: suspend CoroutineScope.() -> T): T {
        // Started on Main rather than run here, so screen code sees the same dispatcher it uses in
        // the app.
        val job = CoroutineScope(Dispatchers.Main).async(block = block)
        // Polls until the deferred finishes; takeIf turns false into null so waitFor keeps
        // waiting.
        waitFor { job.isCompleted.takeIf { it } }
        // The job is already done, so await returns its value at once, or rethrows its exception
        // into the test.
        return runBlocking { job.await() }
    }

    @Test
    fun `a workspace is created, its forms read as Home's, joined by its link, its member made admin and refused the archive, then archived and said so, and the two block each other`() {
        // Ann is the signed-in user of the running app; main is the handle the screen helpers act
        // on.
        val main = ProgramRun.signUp(ProgramRun.start(), "9003300001", "Ann")
        val bob = ProgramRun.Counterpart("+79003300002", "Bob")
        // Read after creation to get the new workspace's id and, near the end, Ann's account id.
        val environments = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>()

        val create = screenScope(ScopeName.WorkspaceCreateScope).getInstance<WorkspaceCreateViewModel>()
        // Name Team, empty description, no image; the later deletion message is formatted with
        // this name.
        assertEquals(CreateWorkspaceUiModel.WorkspaceCreated, onMain { create.createWorkspace("Team", "", None).await() })
        // Creation made the new workspace active, so its id comes from the active environment;
        // either !! fails the test if it did not.
        val workspace = environments.activeEnvironment!!.workspaceId!!.value

        // Its new group and channel forms read as Home's, their Next off until a name is typed.
        for ((button, texts) in listOf(
            "create_group" to listOf("screens_create_group", "layout_create_chat_additional", "layout_group_comments_hint"),
            "btnCreateChannel" to listOf("screens_create_channel", "layout_channel_reactions_hint"),
        )) {
            // Searches every fragment and its descendants for the workspace chats screen, and
            // waits until its add button exists.
            waitFor { main.supportFragmentManager.fragments.flatMap { it.all() }.firstNotNullOfOrNull { it as? WorkspaceChatsFragment }?.view?.find("buttonAdd") }.performClick()
            val sheet = main.sheet(CreateWorkspaceChatFragment::class.java)
            // Waits for a shown view whose id matches the resource name; hidden views with that id
            // are skipped.
            fun shown(name: String) = waitFor { sheet.descendants().firstOrNull { it.isShown && it.id == main.resources.getIdentifier(name, "id", main.packageName) } }
            shown(button).performClick()
            val next = shown("next")
            // Collects every visible label, toolbar title and field hint in the sheet, whichever
            // the view type provides.
            val form = sheet.descendants().filter { it.isShown }
                .mapNotNull { (it as? TextView)?.text ?: (it as? Toolbar)?.title ?: (it as? TextInputLayout)?.hint }.map { it.toString() }
            val expected = texts + listOf("layout_workspace_name_hint", "layout_workspace_description_hint")
            // Every expected string must appear, and the collected form is the failure message;
            // Next must still be disabled before a name is typed.
            assertTrue(form.toString(), form.containsAll(expected.map { main.string(it) }) && !next.isEnabled)
            (shown("errorName") as EditText).setText("Boats")
            waitFor { next.isEnabled.takeIf { it } }
            // Closes the sheet so the next round finds the workspace chats screen's add button
            // again.
            main.runOnUiThread { ShadowDialog.getLatestDialog().dismiss() }
        }

        val invite = screenScope(ScopeName.InviteToWorkspaceScope).getInstance<InviteToWorkspaceByLinkViewModel>()
        // The link may start blank; the first non-blank value is used.
        val link = onMain { invite.inviteLink.first { it.isNotBlank() } }

        // The invite code is the text after the link's last slash; Bob and then Cy join with it.
        bob.post("api/v2/auth/joinUserToWorkspaceByInvite", """{"inviteCode":"${link.substringAfterLast('/')}"}""")
        val cy = ProgramRun.Counterpart("+79003300003", "Cy")
        cy.post("api/v2/auth/joinUserToWorkspaceByInvite", """{"inviteCode":"${link.substringAfterLast('/')}"}""")
        // Bob's own workspace list holds the new id, so his join took effect on the server.
        assertTrue(bob.post("api/v1/account/getAllWorkspaces").toString().contains("\"id\":$workspace"))

        // The members screen loads its list; Bob's new role then comes in on the program's SSE.
        val membersScreen = screenScope(ScopeName.WorkspaceMembersScope).getInstance<WorkspaceMembersViewModel>()
        var members: WorkspaceMembersSearchResult? = null
        // Keeps the latest result in members for the rest of the test.
        CoroutineScope(Dispatchers.Main).launch { membersScreen.members.collect { members = it } }
        // Null until Bob appears in the list, so waitFor can use it directly.
        fun bobsRole() = members?.foundMembers?.firstOrNull { it.user.id == UserId(bob.id) }?.role
        waitFor { bobsRole() }

        // Cy, listed, is removed: the header counts the members listed.
        waitFor { members?.foundMembers?.firstOrNull { it.user.id == UserId(cy.id) } }
        onMain { membersScreen.removeWorkspaceMember(UserId(cy.id)) }
        // Waits for a result without Cy; the header count must then equal the listed size.
        val left = waitFor { members?.takeIf { result -> result.foundMembers.none { it.user.id == UserId(cy.id) } } }
        assertEquals(left.foundMembers.size, left.allMembersCount)

        membersScreen.makeAdmin(UserId(bob.id))
        // The role change arrives asynchronously: the wait ends only when Bob is listed as ADMIN,
        // and Bob must also have received the role update event.
        waitFor { bobsRole()?.takeIf { it == WorkspaceMember.Role.ADMIN } }
        assertEquals("ADMIN", bob.event("USER_WORKSPACE_ROLE_UPDATE").getString("workspaceRole"))
        val archive = """{"workspaceId":$workspace}"""
        // Bob, an admin now, is refused: post throws with its path and status, and the status must
        // be 403.
        val refusal = runCatching { bob.post("api/v2/workspace/archive", archive, workspace) }.exceptionOrNull()
        assertEquals("api/v2/workspace/archive: 403", refusal?.message)

        // Archived from its manage screen, the owner is told it was deleted.
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openWorkspaceManage() }
        main.screen("ManageWorkspaceFragment")
        main.click("buttonDelete")
        // Archive is chosen over deletion before confirming.
        main.sheet(WorkspaceDeletionArchiveConfirmDialog::class.java).run { find("rbArchive").performClick(); find("buttonAction").performClick() }
        // Formatted with the workspace name, so the dialog's text can be compared exactly.
        val told = main.string("mobile_workspace_deletion_success", "Team")
        waitFor { main.sheet(AlertDialog::class.java).descendants().firstOrNull { it is TextView && it.text == told } }
        // Bob is told of the archive by id, and the workspace drops out of his list.
        assertEquals(workspace, bob.event("WORKSPACE_ARCHIVED").getLong("workspaceId"))
        assertFalse(bob.post("api/v1/account/getAllWorkspaces").toString().contains("\"id\":$workspace"))

        // Blocking, through the black list screen's scope (Home): Ann blocks Bob, Bob blocks Ann.
        val blackListScope = screenScope(ScopeName.BlackListScope)
        val blackList = blackListScope.getInstance<BlackListViewModel>()
        // Ignores page events; only its snapshot is read, to see what the black list shows.
        val shown = object : PagingDataPresenter<BlockedUserUIModel>() {
            override suspend fun presentPagingDataEvent(event: PagingDataEvent<BlockedUserUIModel>) = Unit
        }
        val context = RuntimeEnvironment.getApplication()
        CoroutineScope(Dispatchers.Main).launch {
            // Each item goes through toUI as on the screen; collectLatest drops an older page
            // stream when a new one arrives.
            blackList.blockedUsers.map { page -> page.map { it.toUI(context) as BlockedUserUIModel } }
                .collectLatest { shown.collectFrom(it) }
        }
        // Taken from the same scope as the black list view model and run on Main.
        onMain { blackListScope.getInstance<BlockUserUseCase>()(UserId(bob.id)) }
        // The list must settle on exactly Bob, and Bob receives the blocked event with himself as
        // target.
        assertEquals(UserId(bob.id), waitFor { shown.snapshot().items.singleOrNull() }.id)
        assertEquals(bob.id, bob.event("USER_BEEN_BLOCKED").getLong("targetId"))
        // Bob blocks Ann back by her account id, straight through the API.
        bob.post("api/v1/users/block", """{"userId":${environments.activeEnvironment!!.accountId.value}}""")
        val users = blackListScope.getInstance<UserRepository>()
        // Waits until Ann's copy of Bob shows blocking in both directions.
        onMain { users.getUser(UserId(bob.id)).first { it.blocked && it.userBlockedMe } }

        // Unblocking the shown item must empty the list and send Bob the unblocked event.
        blackList.unblockUser(shown.snapshot().items.single())
        waitFor { shown.snapshot().items.isEmpty().takeIf { it } }
        assertEquals(bob.id, bob.event("USER_BEEN_UNBLOCKED").getLong("targetId"))
    }
}
