package com.selvevik.business

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.business.configuration.DefaultServerConfigProviderImpl
import com.selvevik.data.push.messages.PushMessagesService
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.featureauthworkspace.presentation.account.input.AccountInputFragment
import com.selvevik.setup.MainActivity
import com.selvevik.setup.R
import com.selvevik.ui.forceupdate.ForceUpdateActivity
import com.selvevik.ui.main.MainFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import messengerserver.MessengerServer
import messengerserver.startServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import toothpick.Toothpick
import toothpick.ktp.KTP
import toothpick.ktp.extension.getInstance

/**
 * The program started as Android starts it: BusinessApp (the manifest's application), the
 * manifest's startup provider, then MainActivity, until its first screen shows.
 */
@RunWith(RobolectricTestRunner::class)
// A sandbox of its own, as a process of its own: test classes of one configuration share a sandbox
// and its static state (Toothpick's scopes, ThreeTen's zone rules); a package to instrument that
// holds no class gives this class a sandbox no other class has started.
@Config(instrumentedPackages = ["com.selvevik.business.process"])
class BusinessAppStartTest {

    companion object {
        /** The server's stand-in, started first unless the setting already points the program at a running one. */
        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            if (System.getProperty(DefaultServerConfigProviderImpl.SERVER_SETTING) == null) {
                System.setProperty(DefaultServerConfigProviderImpl.SERVER_SETTING, startServer().origin)
            }
        }
    }

    private val appScope get() = KTP.openScope(ScopeName.AppScope)

    // The scopes are static, as they live with the process; each test is a new process.
    @After
    fun endProcess() = Toothpick.reset()

    private fun start(): MainActivity {
        // Robolectric creates no manifest provider before the application as Android does.
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("live.frisbee.androidx-startup")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    private fun MainActivity.screenWhenShown(): Fragment? {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            supportFragmentManager.findFragmentById(R.id.main_container)?.let { return it }
            Thread.sleep(25)
        }
        return null
    }

    @Test
    fun `a fresh install starts on the sign-in screen`() {
        assertTrue(RuntimeEnvironment.getApplication() is BusinessApp)
        val screen = start().screenWhenShown()
        assertTrue("first screen: $screen", screen is AccountInputFragment)
        // What the user sees, for the README's start command: target/first-screen.txt and the log.
        val texts = screen!!.requireView().visibleTexts()
        val shown = "The first screen (${screen.javaClass.simpleName}) shows:\n" + texts.joinToString("\n")
        File("target/first-screen.txt").writeText(shown + "\n")
        println(shown)
        assertTrue(texts.isNotEmpty())
    }

    @Test
    fun `a stored session starts on the main screen`() {
        runBlocking {
            appScope.getInstance<EnvironmentRepository>()
                .setActiveEnvironmentAsync(ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null))
        }
        assertTrue(start().screenWhenShown() is MainFragment)
    }

    @Test
    fun `a force-update flag sends it to the force-update screen`() {
        appScope.getInstance<ClientPropertiesDataSource>().setForceUpdateState(true)
        val activity = start()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ForceUpdateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `a new account signs up by phone with the code from the server's log and reaches its Home space`() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        Thread.setDefaultUncaughtExceptionHandler { t, e -> System.err.println("UNCAUGHT in ${t.name}"); e.printStackTrace() }
        // This machine has no Google services: the device's push token comes as Firebase hands it over.
        Robolectric.buildService(PushMessagesService::class.java).create().get().onNewToken("push-token-of-this-run")
        val activity = start()
        assertTrue(activity.screenWhenShown() is AccountInputFragment)
        activity.dump("input")
        activity.type("ifPhone", "9001234567")
        activity.click("btnSendCode")
        val code = waitFor { MessengerServer.recentLog.lastOrNull { "9001234567: sign-in code" in it }?.substringAfterLast(' ') }
        activity.screen("SignInAuthWayConfirmationFragment")
        activity.type("etConfirmationCode", code)
        activity.click("btnVerifyCode")
        activity.screen("CreateAccountFragment")
        activity.type("ifUserName", "Ann")
        activity.type("ifUserSurname", "Lee")
        activity.click("cbPrivacyPolicy")
        activity.click("cbUserAgreement")
        activity.click("btn_create_account")
        activity.screen("TfaCreatePasswordFragment")
        activity.type("ifPassword", "Secret-12345")
        activity.type("ifRepeatPassword", "Secret-12345")
        activity.click("btnNext")
        activity.screen("TfaSetEmailFragment")
        activity.type("ifEmail", "ann@example.com")
        activity.click("btnNext")
        val emailCode = waitFor { MessengerServer.recentLog.lastOrNull { "ann@example.com: 2FA email code" in it }?.substringAfterLast(' ') }
        activity.screen("TfaVerifyCodeFragment")
        activity.type("ifCode", emailCode)
        activity.click("btnNext")
        Thread.sleep(1000)
        activity.screen("none")
    }

    /** Waits until [name] is the screen shown and nothing loads over it. */
    private fun MainActivity.screen(name: String) = runCatching {
        waitFor {
            supportFragmentManager.findFragmentById(R.id.main_container)
                ?.takeIf { it.javaClass.simpleName == name && it.childFragmentManager.fragments.none { c -> c is androidx.fragment.app.DialogFragment } }
        }
    }.onFailure { dump("waiting for $name") }.getOrThrow()

    private fun <T : Any> waitFor(seconds: Int = 10, value: () -> T?): T {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(50)
        }
        Thread.getAllStackTraces().forEach { (t, st) -> if (st.any { "selvevik" in it.className }) println("THREAD ${t.name}\n  " + st.take(25).joinToString("\n  ")) }
        error("nothing came in $seconds s")
    }

    private fun MainActivity.view(idName: String): View {
        shadowOf(Looper.getMainLooper()).idle()
        val id = resources.getIdentifier(idName, "id", packageName)
        return waitFor { window.decorView.findViewById<View>(id)?.takeIf { it.isShown } }
    }

    private fun MainActivity.type(idName: String, text: String) {
        val field = view(idName).let { it as? android.widget.EditText ?: it.descendants().filterIsInstance<android.widget.EditText>().first() }
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun MainActivity.click(idName: String) {
        view(idName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun View.descendants(): List<View> =
        if (this is android.view.ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

    private fun MainActivity.dump(step: String) {
        shadowOf(Looper.getMainLooper()).idle()
        val screen = supportFragmentManager.findFragmentById(R.id.main_container)
        println("== toast: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast() + " fragments: " + supportFragmentManager.fragments.map { it.javaClass.simpleName + it.childFragmentManager.fragments.map { c -> c.javaClass.simpleName } })
        println("== $step: ${screen?.javaClass?.simpleName} " + window.decorView.descendants().filter { it.isShown && it.id != View.NO_ID }
            .joinToString { runCatching { resources.getResourceEntryName(it.id) }.getOrDefault("?") + ":" + it.javaClass.simpleName + ((it as? TextView)?.text?.let { t -> "'$t'" } ?: "") })
    }

    private fun View.visibleTexts(): List<String> = when {
        !isVisible -> emptyList()
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() } ?: hint?.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
        else -> emptyList()
    }
}
