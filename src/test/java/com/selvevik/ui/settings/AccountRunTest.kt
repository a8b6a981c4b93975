/*
 * Runs the whole program against the test server through ProgramRun, as a signed-up account. The
 * UI is driven by screen, click, type and view helpers, and the server is checked through
 * Counterpart events and direct http calls. Repositories and use cases are taken from Toothpick
 * scopes opened by scope. Their suspending calls run through call, which keeps the main looper
 * turning so the UI and the server can answer meanwhile.
 */
package com.selvevik.ui.settings

import android.Manifest
import android.app.KeyguardManager
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.widget.ImageView
import androidx.appcompat.app.AppCompatDelegate
import androidx.paging.PagingDataEvent
import androidx.paging.PagingDataPresenter
import androidx.recyclerview.widget.RecyclerView
import com.message.ui.account.AccountFragment
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.codeSentTo
import com.selvevik.business.ProgramRun.descendants
import com.selvevik.business.ProgramRun.find
import com.selvevik.business.ProgramRun.http
import com.selvevik.business.ProgramRun.recreated
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.sheet
import com.selvevik.business.ProgramRun.string
import com.selvevik.business.ProgramRun.tap
import com.selvevik.business.ProgramRun.texts
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.installModulesFor
import com.selvevik.data.calls.ActiveCallHandler
import com.selvevik.data.db.environment.dao.ChatStateDao
import com.selvevik.domain.account.entity.UpdatedAccount
import com.selvevik.domain.calls.entity.Call
import com.selvevik.domain.calls.entity.InitCallOptions
import com.selvevik.domain.calls.history.CallsHistoryRepository
import com.selvevik.domain.calls.history.entity.PastCall
import com.selvevik.domain.calls.usecase.EndCallUseCase
import com.selvevik.domain.calls.usecase.GetActiveCallStatusUseCase
import com.selvevik.domain.calls.usecase.GetCallStatusUseCase
import com.selvevik.domain.calls.usecase.JoinCallUseCase
import com.selvevik.domain.calls.usecase.StartExternalVideoCallUseCase
import com.selvevik.domain.chat.messages.usecase.actions.SendNewMessageUseCase
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.P2PCallId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.chats.usecase.CreateSecretP2PUseCase
import com.selvevik.domain.environment.getTargetEnvironmentScope
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.domain.setting.session.SettingSessionRepository
import com.selvevik.domain.setting.session.entity.SessionsResult
import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaCodeResult
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepository
import com.selvevik.featureSettingsAuthMethods.data.model.AuthMethodCodeDataModel
import com.selvevik.featureSettingsProfile.presentation.SettingsProfileViewModel
import com.selvevik.featureSettingsProfile.presentation.model.UpdateAccountResultUIModel
import com.selvevik.ui.calls.linkhandler.CallLinkIntentHandler
import com.selvevik.ui.calls.screen.CallActivity
import com.selvevik.ui.calls.screen.CallViewModel
import com.selvevik.ui.calls.screen.VideoCallsViewModel
import com.selvevik.ui.chat.list.model.ChatStateUIModel
import com.selvevik.ui.chat.list.model.ChatUIModel
import com.selvevik.ui.common.adapter.ListDelegationAdapter
import com.selvevik.ui.intent.handler.HandleAbility
import com.selvevik.ui.navigation.router.AppScreenRouter
import io.livekit.android.room.Room
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/** The account area run through the program's settings, its language and theme, and calls from a P2P chat's call button. */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runaccount"])
class AccountRunTest : ProgramRunTest() {

    /**
     * One account goes through Help, profile, sign-in methods, 2FA and sessions. Each step depends
     * on the state the step before it leaves.
     */
    @Test
    fun `a resent 2FA code is said, Help shows its page, the name reaches another account, an email signs in, 2FA guards a new sign-in, and its session is ended`() {
        // 2FA is on from the sign-up, with its first password, which later steps use.
        val main = ProgramRun.signUp(ProgramRun.start(), "9007100001", "Ada", resendEmailCode = true)
        // Help shows its page: the page's view has room (its measure: its frame is the web engine's, which Robolectric has not).
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openFAQ() }
        // Waits until the FAQ fragment is shown.
        main.screen("FAQFragment")
        // Polls until the page's view is laid out, since its size is known only then.
        val page = waitFor { main.view("webview").takeIf { it.isLaidOut } }
        // The message shows the measured size if the check fails.
        assertTrue("Help's page is ${page.measuredWidth}x${page.measuredHeight}", page.measuredWidth > 0 && page.measuredHeight > 0)
        // A second account on the server whose events the test reads.
        val bob = ProgramRun.Counterpart("+79007100002", "Bob")

        val profile = scope(ScopeName.SettingsProfileScope).getInstance<SettingsProfileViewModel>()
        // The profile update goes through the server and reports UPDATED.
        assertEquals(UpdateAccountResultUIModel.UPDATED, call { profile.updateAccount(UpdatedAccount("Adele", "Lee", null, null, null)) })
        // Reads the counterpart's events until a user update carries the new first name, skipping
        // any earlier one.
        generateSequence { bob.event("USER_UPDATE").getJSONObject("user") }.first { it.optString("firstName") == "Adele" }

        val ways = scope(ScopeName.SettingsAuthMethodsScope).getInstance<ChangeAuthMethodRepository>()
        // The code the server logged for that address confirms the email as a second sign-in
        // method.
        val sent = ways.sendCodeToEmail("ada.lee@example.com", AuthMethodCodeDataModel()).blockingGet()
        ways.verifyCode(codeSentTo("ada.lee@example.com: sign-in method code")!!, sent).blockingAwait()
        // Afterwards the methods list the phone first, then the new email.
        assertEquals(listOf("+19007100001", "ada.lee@example.com"), ways.getAuthMethods().blockingGet().map { it.value })

        // 2FA, on since the sign-up, is turned off with its password and on again with a new one.
        val tfa = scope(ScopeName.TFAScope).getInstance<TwoFactorAuthorizationRepository>()
        // Turning 2FA off needs the password from the sign-up.
        assertEquals(TfaPasswordResult.Success, call { tfa.disableTfaViaTfaCode("Secret-12345") })
        call { tfa.sendCode("ada.safe@example.com") }
        // It is turned on again with a new password and the code sent to the new recovery email.
        assertEquals(TfaCodeResult.Success, call { tfa.enableTfa("ada.safe@example.com", "Other-54321", codeSentTo("ada.safe@example.com: 2FA email code")!!) })

        // A second device signs in: it is asked for the password, and a wrong one is refused.
        val process = JSONObject(http("api/v2/auth/start", """{"authWay":{"type":"EMAIL","value":"ada.lee@example.com"},"hash":"tablet"}""").second)
            .getString("processId")
        // The sign-in code for the new email lets a second device start signing in.
        val step = http("api/v2/auth/verifyCode", """{"processId":"$process","code":"${codeSentTo("ada.lee@example.com: sign-in code")}"}""")
        // The next step is the password one, because 2FA is on.
        assertEquals("FA2", JSONObject(step.second).getString("nextStep"))
        // The old password is refused with 400.
        assertEquals(400, http("api/v2/auth/verifyPassword", """{"processId":"$process","password":"Secret-12345"}""").first)
        // The new password is accepted. Its reply is not checked; the sign-in below depends on it.
        http("api/v2/auth/verifyPassword", """{"processId":"$process","password":"Other-54321"}""")
        // The second device's access token, used to check that its session ends.
        val tablet = JSONObject(http("api/v2/auth/signIn", """{"processId":"$process","deviceInfo":"tablet"}""").second).getString("accessToken")

        // Settings: the notifications screen's example shows a picture; the sessions screen reads under its title this device,
        // then the tablet under the others' header.
        main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openSettings() }
        // Each screen call waits for the named fragment before the next click.
        main.screen("SettingsFragment")
        main.click("buttonNotifications")
        main.screen("NotificationSettingsFragment")
        // The example's picture has a real width, not a missing or empty drawable.
        assertTrue(((main.view("ivExample") as ImageView).drawable?.intrinsicWidth ?: 0) > 0)
        // Back returns to Settings before the sessions screen is opened.
        main.onBackPressedDispatcher.onBackPressed()
        main.screen("SettingsFragment")
        main.click("buttonSessions")
        main.screen("SettingSessionFragment")
        // The headings are read from resources, so the check holds in any language.
        val words = listOf("layout_settings_sessions", "layout_current_session_title", "layout_active_sessions_hint")
            .map { main.string(it) }
        // Waits until the other device's row has been loaded onto the screen.
        val screen = waitFor { main.texts().takeIf { "tablet" in it } }
        // Filtered to known words, the screen reads: the sessions title, this device's heading,
        // the title again, the others' hint, then the other device.
        assertEquals(listOf(words[0], words[1], words[0], words[2], "tablet"), screen.filter { it in words + "tablet" })

        val sessions = scope(ScopeName.SettingsSessionsScope).getInstance<SettingSessionRepository>()
        // The repository lists only the other sessions, here the one from the second device.
        val listed = (call { sessions.getSessions().first() } as SessionsResult.Successfully).sessions
        assertEquals(listOf("tablet"), listed.activeSessions.map { it.info })
        call { sessions.terminateSession(listed.activeSessions.single().sessionId, withKeysClean = false) }
        // The second device's token is then refused, with 492.
        assertEquals(492, http("api/v2/auth/getAuthorizations", "{}", tablet).first)
    }

    /**
     * One account calls from a P2P chat, takes a call, makes a call link, sends a secret message,
     * and calls again from the calls tab. The counterpart's events and the server's history
     * confirm each step.
     */
    @Test
    fun `a call from a P2P chat's button rings the other account, mutes, films and is cancelled into both histories, a secret message goes out sealed, and a past call on the calls tab calls again`() {
        // Named lists and waits depend on this account.
        val main = ProgramRun.signUp(ProgramRun.start(), "9007100003", "Cleo")
        val dan = ProgramRun.Counterpart("+79007100004", "Dan")
        val environment = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.globalspaceActiveEnvironment
        // A message from the counterpart creates the P2P chat whose row the test opens.
        dan.post("api/v1/messages/sendTextMessage", """{"message":"Call me","peerId":${environment.accountId.value}}""")
        // Without these permissions the call screen could not record audio or use the camera.
        shadowOf(main.application).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)
        // The call screen asks to dismiss the keyguard with no callback, which Robolectric's keyguard takes only when locked.
        shadowOf(main.getSystemService(KeyguardManager::class.java)).setKeyguardLocked(true)

        // The chat opens from the list; its call button opens the call screen, which starts the call.
        val rows = waitFor { main.window.decorView.descendants().filterIsInstance<RecyclerView>().firstOrNull { it.adapter is ListDelegationAdapter<*> } }
        // The row list is the one backed by ListDelegationAdapter.
        val adapter = rows.adapter as ListDelegationAdapter<*>
        // Waits for the first row holding a P2P chat, since the chat arrives from the server.
        val row = waitFor { (0 until adapter.itemCount).firstOrNull { (adapter.getItemByPosition(it) as? ChatStateUIModel)?.chat is ChatUIModel.P2P } }
        // The view holder exists because the row is in the laid-out list.
        rows.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
        main.screen("ChatFragment")
        main.click("buttonCall")
        // Robolectric only records started activities, so the call screen is built from the
        // recorded intent.
        val intent = waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name } }
        val screen = Robolectric.buildActivity(CallActivity::class.java, intent).setup().get()
        // The call id and the group id are read from the config the counterpart receives.
        val config = dan.event("VCS_CALL_STARTED").getJSONObject("config")
        val callId = config.getLong("callId")
        // The calls scope is keyed to the screen's view model store, so this is the call screen's
        // own view model.
        val calls = KTP.openScope(ScopeName.AppScope).openSubScope(ScopeName.CallsScope.makeUniqueFor(screen.viewModelStore))
        val callScreen = calls.getInstance<CallViewModel>()
        val handler = KTP.openScope(ScopeName.AppScope).getInstance<ActiveCallHandler>()
        // runCatching covers the time before the handler has a room. The wait ends once the media
        // room is connected.
        waitFor { runCatching { handler.room.state }.getOrNull()?.takeIf { it == Room.State.CONNECTED } }
        callScreen.mute()
        calls.getInstance<VideoCallsViewModel>().enableCamera()
        // Waits until the status shows the call still ringing, muted and with the camera on.
        call { callScreen.status.first { it is Call.P2P.Calling && it.meMuted && it.isCameraEnabled } }

        // Ended unanswered: the cancel reaches the other account, and both histories list the call, the other's as missed.
        callScreen.endCall()
        // The counterpart learns the call ended because the caller cancelled.
        assertEquals(callId to "INITIATOR_CANCELLED", dan.event("VCS_CALL_ENDED").let { it.getLong("callId") to it.getString("endCallReason") })
        // A presenter that ignores change events; only its snapshot of loaded items is read.
        val history = object : PagingDataPresenter<PastCall>() { override suspend fun presentPagingDataEvent(event: PagingDataEvent<PastCall>) = Unit }
        val pages = scope(ScopeName.CallsHistoryScope).getInstance<CallsHistoryRepository>().getCallsHistory()
        // Collects history pages on the main thread until the first P2P call appears, then stops.
        val listing = GlobalScope.launch(Dispatchers.Main) { pages.collectLatest(history::collectFrom) }
        val listed = waitFor { history.snapshot().items.filterIsInstance<PastCall.InP2P>().firstOrNull() }
        listing.cancel()
        // Here the call is listed as cancelled by this account, with the counterpart as opponent.
        assertEquals(dan.id to PastCall.InP2P.EndStatus.CanceledByMe, listed.opponent.id.value to listed.status)
        val entry = JSONArray(http("api/v1/call_history/getCallHistory", """{"limit":10}""", dan.token).second).getJSONObject(0)
        // The counterpart's history names this account as the caller who cancelled.
        assertEquals(environment.accountId.value to "INITIATOR_CANCELLED", entry.getLong("initiatorId") to entry.getString("endCallReason"))
        // For the counterpart the call counts as one missed call.
        assertEquals(1, dan.post("api/v1/call_history/getMissedCalls").getLong("count"))

        // The other account calls: answered and ended while it connects, the call ends for the caller too.
        val chats = KTP.getTargetEnvironmentScope(environment)
        // Maps the server's group id to the local chat state id that the call use cases take.
        val chat = ChatStateId(call { chats.getInstance<ChatStateDao>().getChatStateIdByChatId(config.getLong("groupId")) }!!)
        val incoming = dan.post("api/v2/vcs/startCall", """{"groupId":${config.getLong("groupId")}}""").getJSONObject("config").getLong("callId")
        // The incoming call must be seen before it can be joined.
        call { chats.getInstance<GetCallStatusUseCase>()(chat).first { it is Call.P2P.Incoming } }
        call { chats.getInstance<JoinCallUseCase>()(chat, P2PCallId(incoming), InitCallOptions()) }
        // Ended while it still connects.
        call { chats.getInstance<EndCallUseCase>()(chat) }
        // Skips events for other calls until the one for the incoming id arrives.
        assertEquals(incoming, generateSequence { dan.event("VCS_CALL_ENDED") }.first { it.getLong("callId") == incoming }.getLong("callId"))

        // A call link made on the calls tab is one the program takes, as a deep link, to the call's preview.
        val link = call { chats.getInstance<StartExternalVideoCallUseCase>()() }.value
        // EVENTUALLY: the program will open the link once it can, rather than at once.
        assertEquals(HandleAbility.EVENTUALLY, CallLinkIntentHandler().canHandle(main, Intent(Intent.ACTION_VIEW, Uri.parse(link)), false))

        val secret = call { chats.getInstance<CreateSecretP2PUseCase>()(UserId(dan.id)) }
        call { chats.getInstance<SendNewMessageUseCase>()(secret, MessageText("Only for you", emptyList()), null) }
        // Waits for the first message to the counterpart that carries an encrypted field.
        val sealed = generateSequence { dan.event("MESSAGE").getJSONArray("messages").getJSONObject(0) }.first { it.has("encrypted") }
        // The sealed payload is not blank and nowhere holds the plain text.
        assertTrue(sealed.getString("encrypted").isNotBlank() && "Only for you" !in sealed.toString())

        // A call rung and cancelled from the account's other device leaves no call here: a past call with Dan (shown by his phone) tapped on the calls tab calls him.
        val tablet = ProgramRun.signInElsewhere("+19007100003")
        // The account's other device starts a call in the same group and cancels it at once.
        val other = JSONObject(http("api/v2/vcs/startCall", """{"groupId":${config.getLong("groupId")}}""", tablet).second).getJSONObject("config").getLong("callId")
        http("api/v2/vcs/cancelCall", """{"callId":$other}""", tablet)
        // This device must settle on no active call rather than keep ringing.
        call { chats.getInstance<GetActiveCallStatusUseCase>()().first { it == Call.NoCall } }
        main.onBackPressedDispatcher.onBackPressed()
        main.screen("MainFragment")
        // The calls tab lists the earlier past call.
        main.click("buttonVideoCalls")
        // The past call is found by the counterpart's phone as the tab shows it.
        main.window.decorView.tap { it == "+7 900 710-00-04" }
        // Tapping it must start the call screen.
        waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == CallActivity::class.java.name } }
    }

    /**
     * Language and theme changes recreate the activity, and the test continues in the new instance
     * each time.
     */
    @Test
    fun `a language and a theme chosen in Settings recreate the activity, which runs on in them`() {
        // var, since each recreation returns a new activity.
        var main = ProgramRun.signUp(ProgramRun.start(), "9007100011", "Gil")
        // The app's locale is set; Android recreates the activity in it, the language screen restored; Settings and the
        // main screen then read in that language.
        for ((name, tag, words) in listOf(Triple("Русский", "ru-RU", listOf("Язык", "Чаты")), Triple("English", "en-US", listOf("Language", "Chats")))) {
            // For each language, Settings opens from the app router.
            main.runOnUiThread { KTP.openScope(ScopeName.AppScope).getInstance<AppScreenRouter>().openSettings() }
            main.screen("SettingsFragment")
            main.click("buttonLanguage")
            main.screen("SettingsLangFragment").requireView().tap { it == name }
            // Waits until the app locales hold the chosen tag.
            waitFor { AppCompatDelegate.getApplicationLocales().toLanguageTags().takeIf { it == tag } }
            // Recreated with that locale, as Android would after a locale change.
            main = main.recreated { setLocale(Locale.forLanguageTag(tag)) }
            for (word in words) {
                // Each back press shows a screen that must read in the chosen language: first
                // Settings, then the main screen.
                main.onBackPressedDispatcher.onBackPressed()
                waitFor { main.texts().takeIf { word in it } }
            }
        }
        // Settings again, from the account that the tab bar's avatar opens.
        main.click("buttonAccount")
        // The account sheet's settings button leads to Settings too.
        main.sheet(AccountFragment::class.java).find("btnSettings").performClick()
        main.screen("SettingsFragment")
        main.click("buttonAppearance")
        // The program recreates its activity in the theme chosen.
        for ((button, theme) in listOf("rBtnNight" to "Theme.App.Dark.First", "rBtnDay" to "Theme.App.Light.First")) {
            main.screen("AppearanceSettingsFragment")
            // Its items take a touch, not a click.
            val item = main.view(button)
            listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { item.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) }
            // The choice recreates the activity, and the new instance is used from here.
            main = main.recreated()
            // The theme the activity runs with, read by its resource name.
            assertEquals(theme, main.resources.getResourceEntryName(shadowOf(main).callGetThemeResId()))
        }
        // Returned to the appearance screen after the last recreation.
        main.screen("AppearanceSettingsFragment")
    }

    /** The scope a settings screen opens, with the modules of [name]. */
    private fun scope(name: ScopeName) = KTP.openScope(ScopeName.AppScope).openSubScope(name).installModulesFor(name)

    /** A call of the stand-in as another device (of the program's user or the counterpart): the status and the reply. */
    /** Runs the program's suspending call off the main thread, the main looper idling meanwhile. */
    @OptIn(kotlinx.coroutines.DelicateCoroutinesApi::class)
    private fun <T> call(block: suspend () -> T): T {
        // runCatching keeps any failure inside the result, so getOrThrow rethrows it on the test
        // thread.
        val call = GlobalScope.async(Dispatchers.IO) { runCatching { block() } }
        // waitFor polls until the job is done, so await no longer suspends.
        return waitFor { call.takeIf { it.isCompleted } }.let { runBlocking { it.await() } }.getOrThrow()
    }
}
