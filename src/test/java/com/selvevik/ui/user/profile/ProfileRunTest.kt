package com.selvevik.ui.user.profile

import android.Manifest
import android.app.KeyguardManager
import android.os.Looper
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.TextView
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.RecyclerView
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.find
import com.selvevik.business.ProgramRun.link
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.tap
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.business.ProgramRunTest
import com.selvevik.common.di.ScopeName
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.setup.MainActivity
import com.selvevik.ui.calls.screen.CallActivity
import com.selvevik.ui.calls.screen.CallViewModel
import com.selvevik.ui.calls.screen.preview.PreviewCallFragment
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import io.livekit.android.room.Room
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/**
 * A user's profile and the pre-call screen, one test (one process): a later test of a JVM meets the SSE work of
 * the earlier one on its closed scopes.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.profile"])
class ProfileRunTest : ProgramRunTest() {

    @Test
    fun `group and link calls pass the pre-call screen, a chat-less user's profile opens the chat that sends, a secret chat from it hides from screenshots, opening a profile or the secret chat's menu writes nothing to the server, and the chat's contacts panel goes once Finn is added`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9007200001", "Eve")
        val finn = ProgramRun.Counterpart("+79007200002", "Finn")
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO)
        shadowOf(main.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)
        val me = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment.accountId
        val handler = KTP.openScope(ScopeName.AppScope).getInstance<ActiveCallHandler>()
        val labels = listOf("mobile_videoconference_start", "mobile_call_join").map { main.string(it) }
        fun startFromPreview(): CallActivity {
            val preview = main.sheet(PreviewCallFragment::class.java)
            // CameraX finds its configuration in the manifest, for the preview of a camera the user allows.
            ProcessCameraProvider.getInstance(main).get()
            preview.tap { it in labels }
            val intent = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name } }
            val screen = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
            waitFor { runCatching { handler.room.state }.getOrNull()?.takeIf { it == Room.State.CONNECTED } }
            return screen
        }

        // A group call from the group's toolbar, then a call joined by its link, start from the pre-call screen.
        finn.post("api/v1/groups/createGroup", """{"name":"Crew","groupType":"GROUP","visible":false,"participantIds":[${me.value}]}""")
        val rows = waitFor { main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ListDelegationAdapter<*> } }
        val adapter = rows.adapter as ListDelegationAdapter<*>
        val row = waitFor { (0 until adapter.itemCount).firstOrNull { (adapter.getItemByPosition(it) as? ChatStateUIModel)?.chat is ChatUIModel.Group } }
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        val group = main.screen("ChatFragment")
        main.click("buttonCall")
        val screen = startFromPreview()
        KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.CallsScope.makeUniqueFor(screen.viewModelStore)).getInstance<CallViewModel>().endCall()
        waitFor { (runCatching { handler.room.state }.getOrNull() != Room.State.CONNECTED).takeIf { it } }
        val code = finn.post("api/v2/vcs/createInviteLink").getString("link").substringAfterLast('/')
        main.link("https://call.acme.example/call/$code")
        startFromPreview()

        fun profile() = main.link("https://app.acme.example/user/${finn.id}").let { main.sheet(UserProfileFragment::class.java) }
        fun secure() = main.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0

        // The profile of a user without a chat: the phone as title (no contact), the name, and of each pair of actions the one that fits.
        val profile = profile()
        waitFor { (profile.find("textSubtitle") as TextView).text.takeIf { it == "Finn" } }
        assertEquals("+7 900 720-00-02", (profile.find("textTitle") as TextView).text.toString())
        val actions = listOf("btnAddToContact", "btnRemoveFromContact", "btnBlockUser", "btnUnblockUser")
        assertEquals(listOf("btnAddToContact", "btnBlockUser"), actions.filter { profile.find(it).isShown })
        profile.find("buttonMessage").performClick()
        val p2p = waitFor { main.screen("ChatFragment").takeIf { it !== group } }

        // A secret chat opened from the profile over the P2P chat is kept out of screenshots, the P2P chat after it is not.
        profile().find("buttonSecretMessage").performClick()
        val create = main.string("mobile_secret_chat_button_create")
        val confirm = waitFor { main.sheet(DialogFragment::class.java).descendants().firstOrNull { it is TextView && it.text == create && it.isLaidOut } }
        // The confirmation (the kit's alert dialog) has a width, its button laid out across it.
        assertTrue(confirm.width > 0)
        confirm.performClick()
        waitFor { main.screen("ChatFragment").takeIf { it !== p2p } }
        waitFor { secure().takeIf { it } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(secure())
        // Its menu shows the chat's notifications on, and opening it sends nothing.
        main.click("secretP2pToolbar")
        main.screen("SecretP2PMenuFragment")
        waitFor { (main.view("buttonNotifications") as CompoundButton).takeIf { it.isChecked } }
        Thread.sleep(500)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(emptyList<String>(), ProgramRun.serverLog().filter { "updateGroupNotification" in it })
        main.onBackPressedDispatcher.onBackPressed()
        main.screen("ChatFragment")
        main.onBackPressedDispatcher.onBackPressed()
        waitFor { main.screen("ChatFragment").takeIf { it === p2p } }
        assertFalse(secure())

        // The first message goes out from the chat that had none.
        main.type("inputMessageText", "Hello Finn")
        main.click("buttonSend")
        val sent = generateSequence { finn.event("MESSAGE").getJSONArray("messages").getJSONObject(0) }.first { it.optString("message") == "Hello Finn" }
        assertEquals(1, sent.getLong("position"))

        // The chat's "Add to contacts" panel goes once Finn is added from it.
        val panel = main.view("clContactPanel")
        main.click("tvAddToContact")
        val add = main.string("mobile_common_add")
        waitFor { main.sheet(DialogFragment::class.java).descendants().firstOrNull { it is TextView && it.text == add } }.performClick()
        waitFor { panel.takeIf { !it.isShown } }

        // With the chat on the server, opening the profile changes nothing there: the one notifications request is the tap's.
        val switch = profile().find("swNotification") as CompoundButton
        waitFor { switch.takeIf { it.isChecked } }.performClick()
        val writes = waitFor { ProgramRun.serverLog().filter { "updateGroupNotification" in it }.takeIf { it.isNotEmpty() } }
        assertEquals(1, writes.size)

        // A group call that Finn starts rings: its call screen stays open on it, for its join button.
        val ringing = ringingGroupCallScreen(main, finn, me)
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ringing.isFinishing)
    }

    /** The call screen of a group call that [finn] starts in a new group with [me], once it shows the call ringing. */
    private fun ringingGroupCallScreen(main: MainActivity, finn: ProgramRun.Counterpart, me: UserId): CallActivity {
        val band = finn.post("api/v1/groups/createGroup", """{"name":"Band","groupType":"GROUP","visible":false,"participantIds":[${me.value}]}""").getLong("groupId")
        val environment = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment
        val chats = KTP.getTargetEnvironmentScope(environment).getInstance<ChatStateDao>()
        val chat = ChatStateId(waitFor { runBlocking(Dispatchers.IO) { chats.getChatStateIdByChatId(band) } })
        finn.post("api/v2/vcs/startCall", """{"groupId":$band}""")
        val ringing = Robolectric.buildActivity(CallActivity::class.java, CallActivity.getIntent(main, environment, chat, false, false)).setup().get()
        val status = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.CallsScope.makeUniqueFor(ringing.viewModelStore)).getInstance<CallViewModel>().status
        val rang = GlobalScope.async(Dispatchers.Main) { status.first { it is Call.Group.Incoming } }
        waitFor { rang.takeIf { it.isCompleted } }
        return ringing
    }
}
