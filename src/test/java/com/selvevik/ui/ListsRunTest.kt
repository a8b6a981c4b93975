package com.selvevik.ui

import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import android.provider.ContactsContract.CommonDataKinds.StructuredName
import android.provider.ContactsContract.Data
import android.text.Spanned
import android.view.View
import android.widget.TextView
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.all
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.find
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.texts
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.navigation.environment.AppScreenEnvironmentRouterImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.common.ktx.toRID
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.data.db.environment.source.message.MessagesDBSource
import com.selvevik.domain.chat.messages.usecase.AttachFileUseCase
import com.selvevik.domain.chat.messages.usecase.actions.PinMessagesUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.chats.entity.NewChannel
import com.selvevik.domain.environment.chats.entity.NewGroup
import com.selvevik.domain.environment.chats.usecase.CreateChannelUseCase
import com.selvevik.domain.environment.chats.usecase.CreateGroupUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.setup.MainActivity
import com.selvevik.ui.chat.search.MatchedTextSpan
import com.selvevik.ui.edit.image.None
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter
import com.selvevik.ui.workspace.create.WorkspaceCreateViewModel
import com.selvevik.ui.workspace.remove.WorkspaceDeletionArchiveConfirmDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** Screens whose lists the program fills from the stand-in show their rows, and the rows' actions reach the stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runlists"])
class ListsRunTest : ProgramRunTest() {


    /** The texts of the rows that the list [idName] of the shown screen [screen] lays out (none for rows of [pictures]). */
    private fun MainActivity.rows(screen: String, idName: String, pictures: Boolean = false): List<String> {
        val id = resources.getIdentifier(idName, "id", packageName)
        return waitFor {
            val shown = supportFragmentManager.fragments.flatMap { it.all() }.firstOrNull { it.javaClass.simpleName == screen && it.view?.isShown == true }
            val list = shown?.requireView()?.let { listOf(it) + it.descendants() }?.filterIsInstance<RecyclerView>()?.firstOrNull { it.id == id && it.isShown && it.height > 0 }
            list?.descendants()?.filter { it.isShown && it is TextView && it.text.isNotBlank() }?.map { (it as TextView).text.toString() }
                ?.takeIf { it.isNotEmpty() || pictures && list.childCount > 0 }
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

    private fun MainActivity.strings(name: String) = resources.getStringArray(resources.getIdentifier(name, "array", packageName))

    /** The device's address book, as Android's contacts provider answers the program: a user of the stand-in and someone who is not one. */
    class AddressBook : ContentProvider() {
        private val contacts = listOf(Triple(1L, "Cara", "+7 900 880-02-03"), Triple(2L, "Dan", "+7 900 880-02-09"))
        override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            MatrixCursor(projection).apply {
                contacts.filter { uri != Phone.CONTENT_URI || "${it.first}" == args?.first() }.forEach { (id, name, phone) ->
                    addRow(projection!!.map { mapOf(Data.CONTACT_ID to id, Data.HAS_PHONE_NUMBER to 1, StructuredName.GIVEN_NAME to name, Phone.NUMBER to phone)[it] })
                }
            }
        override fun onCreate() = true
        override fun getType(uri: Uri): String? = null
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    @Test
    fun `pinned messages, in-chat search and attachments, group members, transfers of ownership, invites from the address book, the workspace menu, all workspaces, search over Home and the spaces filter list their items`() {
        Robolectric.setupContentProvider(AddressBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS)
        val cara = ProgramRun.Counterpart("+79008800203", "Cara")
        val main = ProgramRun.signUp(ProgramRun.start(), "9008800201", "Ida")
        val environments = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>()
        val scope = KTP.getTargetEnvironmentScope(environments.activeEnvironment!!.globalspaceActiveEnvironment)
        val bob = ProgramRun.Counterpart("+79008800202", "Bob")
        val chat = runBlocking { scope.getInstance<CreateGroupUseCase>()(NewGroup(listOf(UserId(bob.id), UserId(cara.id)), false, "Crew", null, null, false)) }
        val chatId = runBlocking { scope.getInstance<ChatStateDao>().getChatId(chat.value) }!!
        val message = bob.post("api/v1/messages/sendTextMessage", """{"groupId":$chatId,"message":"Pin me"}""").getLong("messageId")
        val pinned = waitFor { runBlocking { scope.getInstance<MessagesDBSource>().getInternalIdByGlobalIdAndChatStateId(chat.value, message) } }
        runBlocking { scope.getInstance<PinMessagesUseCase>()(chat, setOf(InternalMessageId(pinned))) }
        // The group's screens, opened as the chat's menu opens them.
        val router = scope.getInstance<AppScreenEnvironmentRouterImpl>()
        fun back() = main.onBackPressedDispatcher.onBackPressed().also { main.screen("MainFragment") }

        // Home's invite by phone lists the contact who is not a user yet; inviting lets the phone sign up.
        main.click("buttonAdd")
        main.tap(main.string("mobile_invite_into_app"))
        main.tap(main.string("screens_invite_via_phone"))
        val invite = main.string("mobile_contacts_header_title_invite")
        assertEquals(listOf("Dan", invite), main.rows("InviteToGlobalspaceByPhoneFragment", "contacts"))
        main.tap(invite)
        waitFor { ProgramRun.codeSentTo("white list: +79008800209") }
        main.runOnUiThread { ShadowDialog.getLatestDialog().dismiss() }

        main.runOnUiThread { router.openPinnedMessages(chat) }
        assertTrue("Pin me" in main.rows("PinnedMessagesFragment", "rvPinnedMessages"))
        back()

        // An image, a file and a link: in-chat search finds each in its tab, and the attachments list each in theirs.
        val dir = RuntimeEnvironment.getApplication().cacheDir
        val send = scope.getInstance<SendNewMessageUseCase>()
        runBlocking {
            scope.getInstance<AttachFileUseCase>()(chat, File(dir, "plan.png").apply { ImageIO.write(BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", this) }.toRID(), true)
            send(chat, MessageText("", emptyList()), null)
            scope.getInstance<AttachFileUseCase>()(chat, File(dir, "plan notes.pdf").apply { writeText("notes") }.toRID(), false)
            send(chat, MessageText("", emptyList()), null)
            send(chat, MessageText("The plan: https://example.com/plan", emptyList()), null)
        }
        repeat(3) { bob.event("MESSAGE") }
        main.runOnUiThread { router.openChatSearch(chat) }
        main.screen("ChatSearchFragment")
        main.type("toolbar", "plan")
        val found = mapOf("Messages" to "The plan: https://example.com/plan", "Media" to "plan.png", "Links" to "example.com", "Files" to "plan notes.pdf")
        main.strings("mobile_search_in_chat_tabs_names").zip(found.entries) { tab, (screen, item) ->
            main.tap(tab)
            assertTrue(main.rows("${screen}ChatSearchFragment", "rvSearchResults").any { item in it })
        }
        // The found picture opens the media viewer, whose back, forward and options buttons show their icons, named.
        main.tap(main.strings("mobile_search_in_chat_tabs_names")[1])
        main.tap("plan.png")
        main.screen("ChatMediaFragment")
        fun icons() = main.window.decorView.descendants().filter { it.isShown }.filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(false) }
            .filter { it.size.width > 0 }.flatMap { it.config.getOrElseNullable(SemanticsProperties.ContentDescription) { null }.orEmpty() }
        val named = listOf("mobile_setting_mi_privacy_description_menu_back", "mobile_chats_forward", "items_button_more").map { main.string(it) }
        assertEquals(named, waitFor { icons().takeIf { it.size >= named.size } })
        main.onBackPressedDispatcher.onBackPressed()
        back()
        main.runOnUiThread { router.openAttachments(chatId) }
        val attachments = listOf(Triple("MediaFragment", "rvMediaAttachments", null), Triple("FilesFragment", "rvAttachments", "plan notes.pdf"), Triple("LinksFragment", "rvAttachments", "example.com"))
        main.strings("mobile_attachments_tabs_names").zip(attachments) { tab, (screen, list, item) ->
            main.tap(tab)
            assertEquals(item, main.rows(screen, list, pictures = item == null).firstOrNull())
        }
        back()

        main.runOnUiThread { router.openGroupMembers(chat) }
        assertTrue("Bob" in main.rows("GroupMembersFragment", "recyclerMembers"))
        // The group has its owner: no warning that it has none.
        waitFor { main.texts().takeIf { main.string("screens_group_no_owner") !in it } }
        main.tap("Bob", long = true)
        main.tap(main.string("mobile_chat_info_add_admin"))
        main.tap(main.string("mobile_chat_make_admin_popup_second_button"))
        assertEquals(true, bob.event("GROUP_EDIT_ADMIN").getBoolean("makeAdmin"))
        main.tap("Cara", long = true)
        main.tap(main.string("mobile_chat_info_delete_member"))
        main.tap(main.string("mobile_common_delete"))
        assertEquals(chatId, cara.event("GROUP_ME_REMOVE").getLong("groupId"))
        waitFor { main.rows("GroupMembersFragment", "recyclerMembers").takeIf { "Cara" !in it } }
        back()

        main.runOnUiThread { router.openTransferOwnershipForGroup(GroupId(chatId), false) }
        assertTrue("Bob" in main.rows("TransferOwnershipFragment", "members"))
        main.tap("Bob")
        main.click("done")
        main.tap(main.string("mobile_group_transfer_ownership_button"))
        assertEquals(bob.id, bob.event("GROUP_TRANSFER_OWNERSHIP").getJSONObject("user").getLong("userId"))
        back()
        // A channel's, from its preview.
        val channel = runBlocking { scope.getInstance<CreateChannelUseCase>()(NewChannel(listOf(UserId(bob.id)), false, true, true, "News", null, null)) }
        main.runOnUiThread { router.openChannelPreview(channel) }
        main.click("transfer")
        main.tap("Bob")
        main.click("done")
        main.tap(main.string("mobile_group_transfer_ownership_button"))
        assertEquals("News", bob.event("GROUP_TRANSFER_OWNERSHIP").getJSONObject("group").getString("name"))
        main.screen("ChannelPreviewFragment")
        back()

        // A workspace of the user's: the workspace menu lists it with "Add", which opens all workspaces; the spaces filter lists Home and it.
        fun create(name: String) = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.WorkspaceCreateScope.makeUnique())
            .installModulesFor(ScopeName.WorkspaceCreateScope).getInstance<WorkspaceCreateViewModel>().createWorkspace(name, "", None).subscribe()
        create("Team")
        val team = waitFor { environments.activeEnvironment!!.workspaceId }
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<DialogRouter>().openWorkspacesMenu() }
        assertEquals(listOf("Team", "Add"), main.rows("WorkspaceMenuFragment", "rvWorkspaces"))
        main.tap("Add")
        assertTrue("Team" in main.rows("WorkspaceListFragment", "rvWorkspaces"))
        back()
        // Its members, its invite and the invites by email and by link read their titles; the delete choice's options each say what they do.
        val screens = KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>()
        main.runOnUiThread { screens.openWorkspaceMembers() }
        main.screen("WorkspaceMembersFragment")
        waitFor { main.texts().takeIf { main.string("mobile_workspace_members") in it } }
        back()
        main.runOnUiThread { screens.openInviteToWorkspace() }
        main.screen("InviteToWorkspaceFragment")
        waitFor { main.texts().takeIf { main.string("screens_invite") in it } }
        for ((button, title) in listOf("btnInviteByEmail" to "screens_invite_via_email", "btnInviteByLink" to "screens_invite_via_link")) {
            main.click(button)
            waitFor { main.texts().takeIf { main.string(title) in it && main.string("screens_invite_from_contacts") !in it } }
            main.onBackPressedDispatcher.onBackPressed()
        }
        back()
        main.runOnUiThread { screens.openWorkspaceManage() }
        main.screen("ManageWorkspaceFragment")
        main.click("buttonDelete")
        val choice = main.sheet(WorkspaceDeletionArchiveConfirmDialog::class.java)
        for ((option, line) in listOf("rbArchive" to "layout_workspace_archive_subtitle", "rbDelete" to "layout_workspace_delete_subtitle")) {
            assertTrue(main.string(line) in (choice.find(option) as TextView).text)
        }
        main.tap(main.string("mobile_common_button_cancel"))
        back()
        // Its invite from contacts lists the contact who is a user; picked and invited, they join it and the main screen is back.
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openInviteContactsToWorkspace() }
        assertEquals(listOf("Cara"), main.rows("InviteContactsToWorkspaceFragment", "rvContacts"))
        main.tap("Cara")
        main.click("btnSendCode")
        assertEquals(team.value, cara.event("USER_JOIN_WORKSPACE").getLong("workspaceId"))
        main.screen("MainFragment")
        main.click("buttonSearch")
        main.screen("GlobalSearchFragment")
        // Made before the first search, the workspace leaves Home searched: its chat, its person, its message with the match marked whole.
        for ((query, found) in listOf("Crew" to "Crew", "Bob" to "Bob", "Pin" to "Pin me")) {
            main.type("editSearchQuery", query)
            waitFor { main.rows("SearchAllFragment", "rvSearchResults").takeIf { rows -> rows.any { found in it } } }
        }
        val text = (main.window.decorView.descendants().first { it.isShown && it is TextView && "Pin me" in it.text } as TextView).text as Spanned
        assertEquals(listOf("Pin"), text.getSpans(0, text.length, MatchedTextSpan::class.java).map { text.substring(text.getSpanStart(it), text.getSpanEnd(it)) })
        main.click("btnFilters")
        assertEquals(listOf(main.string("mobile_chats_chats"), "Team"), main.rows("SpacesFilterFragment", "rvWorkspaces"))
        main.onBackPressedDispatcher.onBackPressed()
        back()
        // With a second workspace, the menu switches back to the first.
        create("Second")
        waitFor { environments.activeEnvironment!!.workspaceId?.takeIf { it != team } }
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<DialogRouter>().openWorkspacesMenu() }
        assertTrue("Team" in main.rows("WorkspaceMenuFragment", "rvWorkspaces"))
        main.tap("Team")
        waitFor { environments.activeEnvironment!!.workspaceId?.takeIf { it == team } }
    }
}
