package com.selvevik.ui

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.navigation.environment.AppScreenEnvironmentRouterImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.setup.MainActivity
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.workspace.create.WorkspaceCreateViewModel
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** Screens whose lists the program fills from the stand-in show their rows, and the rows' actions reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runlists"])
class ListsRunTest : ProgramRunTest() {

    private fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** The texts of the rows that the list [idName] of the shown screen [screen] lays out. */
    private fun MainActivity.rows(screen: String, idName: String): List<String> {
        val id = resources.getIdentifier(idName, "id", packageName)
        return waitFor {
            val shown = supportFragmentManager.fragments.flatMap { it.all() }.firstOrNull { it.javaClass.simpleName == screen && it.view?.isShown == true }
            val list = shown?.requireView()?.descendants()?.filterIsInstance<RecyclerView>()?.firstOrNull { it.id == id && it.isShown && it.height > 0 }
            list?.descendants()?.filter { it.isShown && it is TextView && it.text.isNotBlank() }?.map { (it as TextView).text.toString() }?.takeIf { it.isNotEmpty() }
        }
    }

    /** Taps (or presses on) the shown text [text], in the screen or a dialog over it. */
    private fun MainActivity.tap(text: String, long: Boolean = false) {
        fun windows() = listOf(window.decorView) + ShadowDialog.getShownDialogs().filter { it.isShowing }.map { it.window!!.decorView }
        var view: View = waitFor { windows().flatMap { it.descendants() }.lastOrNull { it.isShown && it is TextView && it.text.toString() == text } }
        while (!view.isClickable && view.parent is View) view = view.parent as View
        if (long) view.performLongClick() else view.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.string(name: String) = getString(resources.getIdentifier(name, "string", packageName))

    @Test
    fun `pinned messages, group members, transfer of ownership, the workspace menu, all workspaces and the spaces filter list their items`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9008800201", "Ida")
        val environments = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>()
        val scope = KTP.getTargetEnvironmentScope(environments.activeEnvironment!!.globalspaceActiveEnvironment)
        val bob = ProgramRun.Counterpart("+79008800202", "Bob")
        val chat = runBlocking { scope.getInstance<CreateGroupUseCase>()(NewGroup(listOf(UserId(bob.id)), false, "Crew", null, null, false)) }
        val chatId = runBlocking { scope.getInstance<ChatStateDao>().getChatId(chat.value) }!!
        val message = bob.post("api/v1/messages/sendTextMessage", """{"groupId":$chatId,"message":"Pin me"}""").getLong("messageId")
        val pinned = waitFor { runBlocking { scope.getInstance<MessagesDBSource>().getInternalIdByGlobalIdAndChatStateId(chat.value, message) } }
        runBlocking { scope.getInstance<PinMessagesUseCase>()(chat, setOf(InternalMessageId(pinned))) }
        // The group's screens, opened as the chat's menu opens them.
        val router = scope.getInstance<AppScreenEnvironmentRouterImpl>()
        fun back() = main.onBackPressedDispatcher.onBackPressed().also { main.screen("MainFragment") }

        main.runOnUiThread { router.openPinnedMessages(chat) }
        assertTrue("Pin me" in main.rows("PinnedMessagesFragment", "rvPinnedMessages"))
        back()

        main.runOnUiThread { router.openGroupMembers(chat) }
        assertTrue("Bob" in main.rows("GroupMembersFragment", "recyclerMembers"))
        main.tap("Bob", long = true)
        main.tap(main.string("mobile_chat_info_add_admin"))
        main.tap(main.string("mobile_chat_make_admin_popup_second_button"))
        assertEquals(true, bob.event("GROUP_EDIT_ADMIN").getBoolean("makeAdmin"))
        back()

        main.runOnUiThread { router.openTransferOwnershipForGroup(GroupId(chatId), false) }
        assertTrue("Bob" in main.rows("TransferOwnershipFragment", "members"))
        main.tap("Bob")
        main.click("done")
        main.tap(main.string("mobile_group_transfer_ownership_button"))
        assertEquals(bob.id, bob.event("GROUP_TRANSFER_OWNERSHIP").getJSONObject("user").getLong("userId"))
        back()

        // A workspace of the user's: the workspace menu lists it with "Add", which opens all workspaces; the spaces filter lists Home and it.
        val create = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.WorkspaceCreateScope.makeUnique())
            .installModulesFor(ScopeName.WorkspaceCreateScope).getInstance<WorkspaceCreateViewModel>()
        create.createWorkspace("Team", "", None).subscribe()
        waitFor { environments.activeEnvironment!!.workspaceId }
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<DialogRouter>().openWorkspacesMenu() }
        assertEquals(listOf("Team", "Add"), main.rows("WorkspaceMenuFragment", "rvWorkspaces"))
        main.tap("Add")
        assertTrue("Team" in main.rows("WorkspaceListFragment", "rvWorkspaces"))
        back()
        main.click("buttonSearch")
        main.screen("GlobalSearchFragment")
        main.click("btnFilters")
        assertEquals(listOf(main.string("mobile_chats_chats"), "Team"), main.rows("SpacesFilterFragment", "rvWorkspaces"))
    }
}
