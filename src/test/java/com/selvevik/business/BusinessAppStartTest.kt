/*
 * Starts the full app under Robolectric and checks which first screen each stored state leads to.
 * With nothing stored it shows the sign-in screen, a stored active environment leads to the main
 * screen, and a force-update flag starts the force-update activity. Each precondition is written
 * through the app scope's own repositories before start() builds the activity. The last test signs
 * a user up through ProgramRun and then checks the main screen's chat list, tab labels and
 * settings version, plus some create-screen widgets. ProgramRunTest's After step ends the
 * process-wide scopes between tests.
 */
package com.selvevik.business

import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.startup.InitializationProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.business.ProgramRun.texts
import com.selvevik.data.client.properties.ClientPropertiesDataSource
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import com.selvevik.featureauthworkspace.presentation.account.input.AccountInputFragment
import com.selvevik.setup.MainActivity
import com.selvevik.ui.auth.databinding.FragmentCreateAccountBinding
import com.selvevik.ui.create.chat.databinding.FragmentCreateChannelBinding
import com.selvevik.ui.create.chat.databinding.FragmentCreateGroupBinding
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.setup.R
import com.selvevik.ui.forceupdate.ForceUpdateActivity
import com.selvevik.ui.main.MainFragment
import java.io.File
import kotlinx.coroutines.runBlocking
import messengerserver.HOME_SPACE_ID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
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
class BusinessAppStartTest : ProgramRunTest() {

    /**
     * This is a getter, not a stored value, so each read asks KTP for the app scope as it stands
     * at that moment, which is the one the current test's application set up.
     */
    private val appScope get() = KTP.openScope(ScopeName.AppScope)

    /**
     * Order matters here: the startup provider runs its initializers before setup() takes the
     * activity through create, start and resume.
     */
    private fun start(): MainActivity {
        // Robolectric creates no manifest provider before the application as Android does.
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("live.frisbee.androidx-startup")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Polls up to 200 times, idling the main looper and sleeping 25 ms each round, so it waits
     * roughly 5 s plus idling time. It returns null instead of failing, which leaves the caller's
     * assertion to report which screen was shown.
     */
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
        // @Config names no application here, so this checks that Robolectric created the
        // manifest's application.
        assertTrue(RuntimeEnvironment.getApplication() is BusinessApp)
        val screen = start().screenWhenShown()
        assertTrue("first screen: $screen", screen is AccountInputFragment)
        // What the user sees, for the README's start command: target/first-screen.txt and the log.
        val texts = screen!!.requireView().visibleTexts()
        val shown = "The first screen (${screen.javaClass.simpleName}) shows:\n" + texts.joinToString("\n")
        // The path is relative to the working directory, and writeText throws if the target
        // directory does not exist.
        File("target/first-screen.txt").writeText(shown + "\n")
        println(shown)
        assertTrue(texts.isNotEmpty())
    }

    @Test
    fun `a stored session starts on the main screen`() {
        // The session is written before start(), so the app finds it at launch. runBlocking gives
        // the call a coroutine and holds the test until it returns.
        runBlocking {
            appScope.getInstance<EnvironmentRepository>()
                .setActiveEnvironmentAsync(ActiveEnvironment(Server.Default, UserId(7), GlobalspaceId(70), null))
        }
        assertTrue(start().screenWhenShown() is MainFragment)
    }

    @Test
    fun `a force-update flag sends it to the force-update screen`() {
        // The flag is set before start(), so the launch check already sees it.
        appScope.getInstance<ClientPropertiesDataSource>().setForceUpdateState(true)
        val activity = start()
        // Runs main-thread work posted during start before the started intent is read from the
        // shadow.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ForceUpdateActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `a new user signs up with the codes from the server's log, a wrong code refused, and reaches the main screen with its Home space`() {
        // A number new to a stand-in that runs on.
        val phone = "900" + "${System.currentTimeMillis() % 10_000_000}".padStart(7, '0')
        // The phone number is 900 followed by the clock's last seven millisecond digits,
        // zero-padded: 1234 gives 9000001234.
        val main = ProgramRun.signUp(ProgramRun.start(), phone, "Ann", wrongCodeFirst = true)
        val environment = appScope.getInstance<EnvironmentRepository>().activeEnvironment!!
        assertEquals(GlobalspaceId(HOME_SPACE_ID), environment.globalspaceId)
        assertEquals(null, environment.workspaceId)
        // Its Home space's chat list, which the server's USER_STATE brings: the saved-messages chat.
        val chats = with(ProgramRun) { main.view("rvChats") } as androidx.recyclerview.widget.RecyclerView
        // Returns once the adapter has at least one row, or throws after 15 s.
        ProgramRun.waitFor { chats.adapter?.itemCount?.takeIf { it > 0 } }

        // Its words: the tabs name themselves, Settings names the version once; a new group's and channel's Next wait for a name.
        val tabs = listOf("buttonGlobalSpace", "buttonWorkspaces", "buttonVideoCalls").map { (with(ProgramRun) { main.view(it) } as TextView).text }
        assertEquals(listOf("Chats", "Workspaces", "Calls"), tabs.map { it.toString() })
        appScope.getInstance<AppScreenRouter>().openSettings()
        val version = (with(ProgramRun) { main.view("textAppInfo") } as TextView).text.toString()
        // The second condition catches a label that puts the word Version in front of a string
        // already holding it.
        assertTrue(version, version.startsWith("Version ") && "Version Version" !in version)
        // Inflating the bindings alone, with no fragment or view model behind them, checks only
        // each layout's own starting state.
        assertFalse(FragmentCreateGroupBinding.inflate(main.layoutInflater).next.isEnabled)
        assertFalse(FragmentCreateChannelBinding.inflate(main.layoutInflater).next.isEnabled)
        // The agreement box draws its state: ticked, its image shows another drawable than unticked.
        val box = FragmentCreateAccountBinding.inflate(main.layoutInflater).cbUserAgreement
        // current resolves a state-list drawable to the drawable for its present state, so a
        // different object after the click shows the state changed.
        val unticked = (box.getChildAt(0) as ImageView).drawable?.current
        box.performClick()
        assertNotSame(unticked, (box.getChildAt(0) as ImageView).drawable?.current)
    }

    /**
     * Walks the tree depth-first and skips hidden subtrees whole. A TextView with blank text gives
     * its hint instead, and gives nothing when it has no hint.
     */
    private fun View.visibleTexts(): List<String> = when {
        !isVisible -> emptyList()
        this is TextView -> listOfNotNull(text?.toString()?.takeIf { it.isNotBlank() } ?: hint?.toString())
        this is android.view.ViewGroup -> (0 until childCount).flatMap { getChildAt(it).visibleTexts() }
        else -> emptyList()
    }
}
