package com.selvevik.ui.main

import android.os.Bundle
import com.google.firebase.messaging.RemoteMessage
import com.selvevik.business.ProgramRun
import com.selvevik.business.ProgramRunTest
import com.selvevik.business.ProgramRun.click
import com.selvevik.business.ProgramRun.codeSentTo
import com.selvevik.business.ProgramRun.http
import com.selvevik.business.ProgramRun.screen
import com.selvevik.business.ProgramRun.type
import com.selvevik.business.ProgramRun.view
import com.selvevik.business.ProgramRun.waitFor
import com.selvevik.common.di.ScopeName
import com.selvevik.data.feature.flag.dto.FeatureDto
import com.selvevik.data.feature.flag.source.FeatureFlagDataSource
import com.selvevik.data.push.messages.PushMessagesService
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.setup.MainActivity
import com.selvevik.ui.unavailable.server.UnavailableServerActivity
import kotlinx.coroutines.runBlocking
import messengerserver.MessengerServer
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

/**
 * The session of the program's device: its push token, the main screen's calls button, the session ended by the
 * account's other device or by a push, and the server in maintenance.
 */
@RunWith(RobolectricTestRunner::class)
@Config(instrumentedPackages = ["com.selvevik.business.process.runsession"])
class SessionRunTest : ProgramRunTest() {

    @Test
    fun `a new push token is registered, the calls button follows its page, and a session ended elsewhere or by a push signs in again`() {
        val start = ProgramRun.start()
        var main = ProgramRun.signUp(start, "9007100005", "Eve")
        val store = ProgramRun.server!!.store
        val me = KTP.openScope(ScopeName.AppScope).getInstance<EnvironmentRepository>().activeEnvironment!!.accountId.value
        fun pushToken() = synchronized(store) { store.sessionsOf(me).singleOrNull()?.pushToken }
        waitFor { pushToken()?.takeIf { it == "push-token-of-this-run" } }
        val pushes = Robolectric.buildService(PushMessagesService::class.java).create().get()
        pushes.onNewToken("second-token")
        waitFor { pushToken()?.takeIf { it == "second-token" } }

        val flags = KTP.openScope(ScopeName.AppScope).getInstance<FeatureFlagDataSource>()
        val calls = main.view("buttonVideoCalls")
        runBlocking { flags.setFeatureEnabled(FeatureDto.CALLS_HISTORY, false) }
        waitFor { (!calls.isShown).takeIf { it } }
        runBlocking { flags.setFeatureEnabled(FeatureDto.CALLS_HISTORY, true) }
        main.view("buttonVideoCalls")

        // The account's other device signs in and ends every other session, the program's.
        val tablet = ProgramRun.signInElsewhere("+19007100005")
        assertEquals(200, http("api/v2/auth/resetAuthorizations", "{}", tablet).first)
        main = main.signedOutThenIn("9007100005", start)

        // A deleteSession push ends it too.
        val push = Bundle().apply { putString("type", "deleteSession"); putString("serverOrigin", MessengerServer.SERVER_ID); putString("userId", "$me") }
        pushes.onMessageReceived(RemoteMessage(push))
        main.signedOutThenIn("9007100005")
    }

    @Test
    fun `a server in maintenance shows the unavailable-server screen, and once it is back the program returns`() {
        val main = ProgramRun.signUp(ProgramRun.start(), "9007100008", "Ivy")
        System.setProperty("messenger.server.maintenance", "true")
        val unavailable = try {
            waitFor { shadowOf(main).nextStartedActivity?.takeIf { it.component?.className == UnavailableServerActivity::class.java.name } }
        } finally {
            System.clearProperty("messenger.server.maintenance")
        }
        val screen = Robolectric.buildActivity(UnavailableServerActivity::class.java, unavailable).setup().get()
        // The program asks the server again 30 s after its 503 (SSEClient's retry), and returns to its start.
        waitFor(40) { shadowOf(screen).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        assertTrue(screen.isFinishing)
    }

    /** Waits for the sign-in screen the program opens once its session ended, and signs in there with [phone]. */
    private fun MainActivity.signedOutThenIn(phone: String, vararg before: MainActivity): MainActivity {
        // The program starts itself anew; Android, which keeps one MainActivity (singleTask), would end the old ones
        // with their view models and scopes.
        fun MainActivity.relaunched() = waitFor { shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
            .let { Robolectric.buildActivity(MainActivity::class.java, it).also { viewModelStore.clear() }.setup().get() }
        before.forEach { it.viewModelStore.clear() }
        val signIn = relaunched()
        signIn.screen("AccountInputFragment")
        MessengerServer.recentLog.removeIf { "$phone: sign-in code" in it }
        signIn.type("ifPhone", phone)
        signIn.click("btnSendCode")
        val code = waitFor { codeSentTo("$phone: sign-in code") }
        signIn.screen("SignInAuthWayConfirmationFragment")
        signIn.type("etConfirmationCode", code)
        signIn.click("btnVerifyCode")
        signIn.screen("TfaVerifyPasswordFragment")
        signIn.type("ifPassword", "Secret-12345")
        signIn.click("btnDone")
        return signIn.relaunched().also { it.screen("MainFragment") }
    }

    /** A call of the stand-in as the account's other device: the status and the reply. */}
