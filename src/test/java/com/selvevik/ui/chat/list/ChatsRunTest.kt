/*
 * Runs the whole app under Robolectric as the second account while a scripted counterpart account
 * posts to the server API and reads its own event stream, then checks the outcome through the chat
 * list's view model and the environment's use cases. After sign-up, the test finds the
 * ChatsFragment and resolves the environment scope from it. Every later check polls until a
 * matching chat state appears. Order matters: renaming fails until the counterpart grants admin,
 * and the P2P chat must exist before its lifetime, secret chat, removal and online steps.
 */
package com.selvevik.ui.chat.list

import android.os.Looper
import android.util.Base64
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.all
import com.selvevik.business.ProgramRun.controller
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.find
import com.selvevik.business.ProgramRun.link
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.business.navigation.environment.AppScreenEnvironmentRouterImpl
import com.selvevik.common.di.ScopeName
import com.selvevik.data.encryption.DHKeysDto
import com.selvevik.data.encryption.Encryptor
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.chat.state.entity.ChatState.AutoMessagesDeletionMode
import com.selvevik.domain.chat.state.usecase.GetChatStateUseCase
import com.selvevik.domain.chat.state.usecase.MarkChatAsReadUseCase
import com.selvevik.domain.chat.usecase.HasGroupAdminUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GroupId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.chats.entity.UpdateGroup
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.chats.usecase.GetAppNewsChatStateIdUseCase
import com.selvevik.domain.environment.chats.usecase.LeaveGroupUseCase
import com.selvevik.domain.environment.chats.usecase.UpdateGroupUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.user.entity.LastSeenStatus
import com.selvevik.domain.user.usecase.GetLastSeenStatusUseCase
import com.selvevik.ui.auto.messages.deletion.AutoMessagesDeletionOptionsFragment
import com.selvevik.ui.user.profile.UserProfileFragment
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The program's user is the second account: what the first makes reaches its chat list, and it acts there itself. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.chats"])
class ChatsRunTest : ProgramRunTest() {

    @Test
    fun `groups and channels arrive by SSE, rights are checked, P2P and secret chats start, and the list shows pins, mutes, marks, lifetimes, hides and who is online`() {
        // The first account is online before the program connects.
        val first = ProgramRun.Counterpart("+79003000002", "Cal")
        val main = ProgramRun.signUp(ProgramRun.start(), "9003000001", "Bea")
        // The result is used as non-null, so waitFor keeps polling until a ChatsFragment turns up
        // among the fragments reached from the activity. All later steps read this one fragment's
        // view model and environment.
        val list = waitFor { main.supportFragmentManager.fragments.flatMap { it.all() }.filterIsInstance<ChatsFragment>().firstOrNull() }
        val scope = KTP.getTargetEnvironmentScope(list.environment)
        val me = list.environment.accountId.value
        // Polls the list's current chats until one matches, so it also waits for server events to
        // reach the list.
        fun shown(test: (ChatState) -> Boolean) = waitFor { list.chatsViewModel.chats.value.firstOrNull(test) }
        // first() takes a single emission, so each call is a snapshot and has to be repeated
        // inside waitFor to see changes.
        fun state(id: ChatStateId) = runBlocking { scope.getInstance<GetChatStateUseCase>()(id).first() }
        // The auto-delete entry of a profile or a chat's menu: its label over the lifetime set (none when off).
        val autoDelete = main.string("layout_auto_delete_title")
        // Matches only when the entry is visible and its text children read exactly the label and
        // then the lifetime. The empty default means auto-delete is off.
        fun autoDeleteEntry(screen: View, lifetime: String = "") = waitFor {
            screen.find("blockAutoDelete").takeIf { entry -> entry.isShown && entry.descendants().map { (it as TextView).text.toString() } == listOf(autoDelete, lifetime) }
        }
        val router = scope.getInstance<AppScreenEnvironmentRouterImpl>()
        // Opens a menu on the UI thread, waits for its auto-delete entry, then backs out and waits
        // for MainFragment, so the next step starts from the list again.
        fun menu(name: String, open: () -> Unit) {
            main.runOnUiThread(open)
            autoDeleteEntry(main.screen(name).requireView())
            main.onBackPressedDispatcher.onBackPressed()
            main.screen("MainFragment")
        }

        // The server's numeric group id feeds the update, admin, leave and key calls, while
        // group.id below is the chat state id the list uses.
        val groupId = first.post("api/v1/groups/createGroup", """{"name":"Team","groupType":"GROUP","visible":false,"participantIds":[$me]}""")
            .getLong("groupId")
        first.post("api/v1/groups/createGroup", """{"name":"News","groupType":"INFO_CHANNEL","visible":false,"participantIds":[$me]}""")
        val group = shown { (it.chat as? Group)?.name == "Team" }
        val channel = shown { (it.chat as? Channel)?.name == "News" }

        // Its owner counts: the group has someone to run it.
        assertTrue(runBlocking { scope.getInstance<HasGroupAdminUseCase>()(group.id).first() })
        // Both rename calls pass the same fixed arguments apart from the name, so only the admin
        // right differs between them.
        fun rename(name: String) = runBlocking { scope.getInstance<UpdateGroupUseCase>()(UpdateGroup(GroupId(groupId), name, null, false, false, null)) }
        // Before the user is made admin, the update throws, and runCatching records that as a
        // failure.
        assertTrue(runCatching { rename("Mine") }.isFailure)
        first.post("api/v1/groups/editAdmin", """{"groupId":$groupId,"userId":$me,"makeAdmin":true}""")
        rename("Our team")
        shown { it.id == group.id && (it.chat as Group).name == "Our team" }
        menu("GroupMenuFragment") { router.openGroupMenu(group.id) }
        // A name typed in its settings stays when the program goes to the background and comes back.
        main.runOnUiThread { router.openGroupSettings(group.id) }
        fun typedName() = main.view("editName").descendants().filterIsInstance<EditText>().first().text.toString()
        waitFor { typedName().takeIf { it == "Our team" } }
        main.type("editName", "Our crew")
        // Walks the activity through the background and back. Idling the main looper runs the work
        // that restores the view before the field is read.
        main.controller.pause().stop().restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Our crew", typedName())
        main.onBackPressedDispatcher.onBackPressed()
        main.screen("MainFragment")

        first.post("api/v1/messages/sendTextMessage", """{"message":"Hi","peerId":$me}""")
        // The incoming message creates the P2P chat. Its opponent shows online because the
        // counterpart connected before the program did.
        val p2p = shown { (it.chat as? P2P)?.opponent?.id?.value == first.id }
        assertTrue((p2p.chat as P2P).opponentIsOnline)
        // The profile's auto-delete entry opens a wheel whose centre row Done applies, a tap turning a row there (the
        // options run from Turn off down to 1 week, the centre row marked): the lifetime chosen applies to the chat, and Turn off ends it.
        fun choose(option: String, down: Boolean, lifetime: String) {
            main.link("https://app.acme.example/user/${first.id}")
            autoDeleteEntry(main.sheet(UserProfileFragment::class.java), lifetime).performClick()
            val sheet = main.sheet(AutoMessagesDeletionOptionsFragment::class.java)
            val rows = sheet.find("rvLifetime") as RecyclerView
            val centre = sheet.find("vCentreRow")
            // Equal sums of top and bottom mean the marker's vertical midpoint equals the list's,
            // so it marks the centre row.
            assertTrue(centre.isShown && centre.top + centre.bottom == rows.top + rows.bottom)
            // On each idle poll, taps the option if it is laid out, otherwise the last row when
            // moving down or the first row when moving up. A tapped row turns to the centre. The
            // wait ends once the option sits under the list's middle point and scrolling has
            // stopped.
            waitFor {
                val laidOut = rows.descendants().filterIsInstance<TextView>()
                if (rows.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                    (laidOut.firstOrNull { it.text == option } ?: if (down) laidOut.lastOrNull() else laidOut.firstOrNull())?.performClick()
                }
                rows.findChildViewUnder(rows.width / 2f, rows.height / 2f)
                    ?.takeIf { (it as TextView).text == option && rows.scrollState == RecyclerView.SCROLL_STATE_IDLE }
            }
            sheet.find("buttonApply").performClick()
        }
        choose("2 days", down = true, lifetime = "")
        // 2 days is 2 × 24 × 3,600 × 1,000 = 172,800,000 ms.
        shown { it.id == p2p.id && (it.autoMessagesDeletionMode as? AutoMessagesDeletionMode.Enabled)?.messageLifetime?.countMilliseconds() == 172_800_000L }
        // The profile's entry now carries the lifetime set by the previous choice.
        choose("Turn off", down = false, lifetime = "2 d")
        shown { it.id == p2p.id && it.autoMessagesDeletionMode == AutoMessagesDeletionMode.Disabled }
        runBlocking { scope.getInstance<CreateSecretP2PUseCase>()(UserId(first.id)) }
        val secret = shown { it.chat is SecretP2P }
        menu("SecretP2PMenuFragment") { router.openSecretP2PMenu(secret.id) }
        // The counterpart's own stream reports the secret chat, with the server id used in the key
        // request.
        val secretId = first.event("GROUP_CREATE_SECRET_P2P").getJSONObject("groupState").getLong("groupId")
        // The first's device asks for the secret chat's keys; the program's device that made them answers, boxed for it.
        val encryptor = KTP.openScope(ScopeName.AppScope).getInstance<Encryptor>()
        // A fresh key pair stands for the first account's device, and its public half goes into
        // the request.
        val device = runBlocking { encryptor.generateKeysDH() }
        val chatKey = first.post("api/v1/groups/secret/requests/create", """{"groupId":$secretId,"devicePubKey":"${device.public}","version":1}""")
            .getString("groupPubKey")
        // The approval event carries the keys encrypted under a pairing of the chat's public key
        // with the device's private key. Its Base64 metadata is JSON holding the nonce.
        val approved = first.event("SECRET_GROUP_KEY_REQUEST_ME_APPROVE")
        val nonce = JSONObject(String(Base64.decode(approved.getString("metadata"), Base64.NO_WRAP))).getString("nonce")
        val keys = JSONObject(runBlocking { encryptor.decryptDH(approved.getString("bek"), DHKeysDto(chatKey, device.private), nonce) })
        // Decryption succeeds only with the matching keys, and the first exchange key must be the
        // chat key the request returned.
        assertEquals(chatKey, keys.getJSONArray("exchangeKeys").getJSONObject(0).getString("pubKey"))

        // Marking a chat as unread is allowed only when this flag is set.
        assertTrue(list.chatsViewModel.canMakeChatAsUnread.value)
        list.chatsViewModel.markChatAsUnread(group.id)
        shown { it.id == group.id && it.unreadChat }
        runBlocking { scope.getInstance<MarkChatAsReadUseCase>()(group.id) }
        shown { it.id == group.id && !it.unreadChat }
        list.chatsViewModel.pinChat(group.id)
        list.chatsViewModel.disableChatNotifications(channel.id)
        // removeChat suspends, so it runs blocking before the checks below.
        runBlocking { list.chatsViewModel.removeChat(p2p.id) }
        shown { it.id == group.id && it.pinnedChat }
        shown { it.id == channel.id && !it.notificationsIsEnabled }
        // Waits until the removed P2P chat is absent from the list, not just flagged.
        waitFor { list.chatsViewModel.chats.value.takeIf { chats -> chats.none { it.id == p2p.id } } }

        // A group the user leaves and a channel its owner deletes leave the list.
        runBlocking { scope.getInstance<LeaveGroupUseCase>()(GroupId(groupId)) }
        // The channel's server id comes from the Channel entity itself, since its create response
        // was not kept.
        first.post("api/v1/groups/deleteGroup", """{"groupId":${(channel.chat as Channel).id.value}}""")
        waitFor { list.chatsViewModel.chats.value.takeIf { chats -> chats.none { it.id == group.id || it.id == channel.id } } }

        // App news opens the news channel.
        assertEquals("App news", (state(runBlocking { scope.getInstance<GetAppNewsChatStateIdUseCase>()() }!!).chat as Channel).name)
        // The first account's stream closes: it shows offline, last seen then.
        val closed = System.currentTimeMillis()
        first.goOffline()
        waitFor { state(p2p.id).takeIf { !(it.chat as P2P).opponentIsOnline } }
        // The cast fails the test if the status is anything other than a concrete timestamp.
        val lastSeen = runBlocking { scope.getInstance<GetLastSeenStatusUseCase>()(UserId(first.id)) } as LastSeenStatus.Value
        assertTrue(lastSeen.timestampInMillis in closed..System.currentTimeMillis())
    }

}
