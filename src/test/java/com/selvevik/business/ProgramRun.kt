package com.selvevik.business

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.AtomicReference
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.startup.InitializationProvider
import com.selvevik.business.configuration.DefaultServerConfigProviderImpl
import com.selvevik.data.push.messages.PushMessagesService
import com.selvevik.setup.MainActivity
import com.selvevik.setup.R
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.io.File
import java.time.Duration
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.cancel
import messengerserver.MessengerServer
import messengerserver.startServer
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.After
import org.junit.BeforeClass
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import toothpick.Toothpick

/**
 * A run of the program from its start against the server's stand-in: the stand-in started once per
 * process (unless the setting already points at one), the program driven through its screens as a
 * user would, and a second user as a plain HTTP client of the same stand-in.
 */
object ProgramRun {

    /** The log that build/messenger-server.sh writes, where the setting points at a running stand-in, and its lines before this run. */
    private var serverLog: File? = null
    private var linesBefore = 0

    /** The stand-in this process started; null where the setting points at one already running. */
    var server: MessengerServer? = null
        private set

    val origin: String by lazy {
        System.getProperty(DefaultServerConfigProviderImpl.SERVER_SETTING)
            ?.also { serverLog = File("target/messenger-server.log").also { linesBefore = it.readLines().size } }
            ?: startServer().also { server = it }.origin.also { System.setProperty(DefaultServerConfigProviderImpl.SERVER_SETTING, it) }
    }

    /** Starts the program as Android does, with the push token Firebase would hand a device with Google services. */
    fun start(): MainActivity {
        origin
        Robolectric.buildService(PushMessagesService::class.java).create().get().onNewToken("push-token-of-this-run")
        Robolectric.buildContentProvider(InitializationProvider::class.java).create("live.frisbee.androidx-startup")
        return Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /** Signs a new user up through the sign-in screens and returns the program's main activity, on its main screen. */
    fun signUp(activity: MainActivity, phone: String, name: String, wrongCodeFirst: Boolean = false, resendEmailCode: Boolean = false): MainActivity = with(activity) {
        screen("AccountInputFragment")
        type("ifPhone", phone)
        click("btnSendCode")
        val code = waitFor { codeSentTo("$phone: sign-in code") }
        screen("SignInAuthWayConfirmationFragment")
        if (wrongCodeFirst) {
            type("etConfirmationCode", if (code == "000000") "111111" else "000000")
            click("btnVerifyCode")
            waitFor { texts().takeIf { string("mobile_phone_code_invalid") in it } }
            // The button takes one click in half a second.
            Thread.sleep(600)
        }
        type("etConfirmationCode", code)
        click("btnVerifyCode")
        screen("CreateAccountFragment")
        check(!view("btn_create_account").isEnabled) { "Create account enabled before its boxes are ticked" }
        type("ifUserName", name)
        type("ifUserSurname", "Lee")
        click("cbPrivacyPolicy")
        click("cbUserAgreement")
        click("btn_create_account")
        screen("TfaCreatePasswordFragment")
        type("ifPassword", "Secret-12345")
        type("ifRepeatPassword", "Secret-12345")
        click("btnNext")
        screen("TfaSetEmailFragment")
        val email = "${name.lowercase()}@example.com"
        type("ifEmail", email)
        // The code screen's countdown on a clock of the run's, so that its minute before "Send the code again" passes at once.
        val clock = TestScheduler().takeIf { resendEmailCode }?.also { clock -> RxJavaPlugins.setComputationSchedulerHandler { clock } }
        click("btnNext")
        var emailCode = waitFor { codeSentTo("$email: 2FA email code") }
        screen("TfaVerifyCodeFragment")
        if (clock != null) {
            clock.advanceTimeBy(1, TimeUnit.MINUTES)
            click("tvResendCodeTimer")
            val resent = string("mobile_email_was_resent", email)
            waitFor { clock.triggerActions(); texts().takeIf { resent in it } }
            RxJavaPlugins.setComputationSchedulerHandler(null)
            emailCode = codeSentTo("$email: 2FA email code")!!
        }
        type("ifCode", emailCode)
        click("btnNext")
        // Signed in, the program starts itself anew as MainActivity.
        val next = waitFor { shadowOf(this).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name } }
        Robolectric.buildActivity(MainActivity::class.java, next).setup().get().also { it.screen("MainFragment") }
    }

    fun codeSentTo(line: String): String? = serverLog().lastOrNull { line in it }?.substringAfterLast(' ')

    /** The stand-in's log lines of this run: a line per request, and the codes it "sent". */
    fun serverLog(): List<String> = serverLog?.readLines()?.drop(linesBefore) ?: MessengerServer.recentLog.toList()

    fun <T : Any> waitFor(seconds: Int = 15, value: () -> T?): T {
        repeat(seconds * 20) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            value()?.let { return it }
            Thread.sleep(50)
        }
        error("nothing came in $seconds s")
    }

    /** Waits until [name] is the screen shown and nothing loads over it. */
    fun MainActivity.screen(name: String): Fragment = runCatching {
        waitFor {
            supportFragmentManager.findFragmentById(R.id.main_container)
                ?.takeIf { it.javaClass.simpleName == name && it.childFragmentManager.fragments.none { c -> c is DialogFragment } }
        }
    }.getOrElse { throw AssertionError("waiting for $name: ${texts()}", it) }

    fun MainActivity.view(idName: String): View {
        val id = resources.getIdentifier(idName, "id", packageName)
        return waitFor { window.decorView.findViewById<View>(id)?.takeIf { it.isShown } }
    }

    fun MainActivity.type(idName: String, text: String) {
        val field = view(idName).let { it as? EditText ?: it.descendants().filterIsInstance<EditText>().first() }
        field.setText(text)
        shadowOf(Looper.getMainLooper()).idle()
    }

    fun MainActivity.click(idName: String) {
        view(idName).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** This fragment and every fragment under it, at any depth. */
    fun Fragment.all(): List<Fragment> = listOf(this) + childFragmentManager.fragments.flatMap { it.all() }

    /** The program's string resource [name], formatted with [args]. */
    fun MainActivity.string(name: String, vararg args: Any): String = getString(resources.getIdentifier(name, "string", packageName), *args)

    /** Opens [url] in the program as a tapped link does. */
    fun MainActivity.link(url: String) =
        ReflectionHelpers.callInstanceMethod<Unit>(this, "onNewIntent", ClassParameter.from(Intent::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(url))))

    /** The window of the last shown sheet or dialog of [type], at any depth of the fragments. */
    fun MainActivity.sheet(type: Class<out DialogFragment>): View = waitFor {
        supportFragmentManager.fragments.flatMap { it.all() }
            .lastOrNull { type.isInstance(it) && (it as DialogFragment).dialog?.isShowing == true }
            ?.let { (it as DialogFragment).dialog!!.window!!.decorView }
    }

    /** The ActivityController that built this activity, which moves it through its lifecycle. */
    val MainActivity.controller: ActivityController<MainActivity>
        get() = ReflectionHelpers.getField(shadowOf(this), "controller")

    /**
     * The instance Android puts in place of this activity when it recreates it: for a configuration [change] made here
     * (a language, a rotation), or with none for the program's own recreate() (a theme). This one is destroyed; the run
     * goes on with the one returned, which the ActivityController that built this one holds from then on.
     */
    fun MainActivity.recreated(change: (Configuration.() -> Unit)? = null): MainActivity {
        change?.let {
            // What changed is told against this activity's configuration, and the new window shown, as Android does.
            val config = Configuration(resources.configuration).apply(it)
            controller.configurationChange(config, resources.displayMetrics, resources.configuration.diff(config)).visible()
        }
        return waitFor { controller.get().takeIf { it !== this && it.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED) } }
    }

    /** Clicks the first Compose node under this view that shows a text [matching] and takes a click, once there is one. */
    fun View.tap(matching: (String) -> Boolean) = waitFor {
        descendants().filterIsInstance<RootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }.firstOrNull { node ->
            node.config.getOrElseNullable(SemanticsProperties.Text) { null }?.any { matching(it.text) } == true && SemanticsActions.OnClick in node.config
        }
    }.config[SemanticsActions.OnClick].action!!.invoke()

    /** The texts the screen shows, in order. */
    fun MainActivity.texts(): List<String> = window.decorView.descendants()
        .filter { it.isShown && it is TextView && !it.text.isNullOrBlank() }
        .map { (it as TextView).text.toString() }

    /** The view with the id named [name] under this one. */
    fun View.find(name: String): View = findViewById(resources.getIdentifier(name, "id", context.packageName))

    fun View.descendants(): List<View> =
        if (this is ViewGroup) (0 until childCount).flatMap { listOf(getChildAt(it)) + getChildAt(it).descendants() } else emptyList()

    /** Posts [json] to the stand-in's [path], as [token]'s session where one is given: the status code and the body. */
    fun http(path: String, json: String, token: String? = null): Pair<Int, String> {
        val request = Request.Builder().url("$origin/$path").post(json.toRequestBody("application/json".toMediaType()))
            .apply { token?.let { header("Authorization", it) } }.build()
        return OkHttpClient().newCall(request).execute().use { it.code to it.body!!.string() }
    }

    /** The account of [phone] signs in on its other device, "tablet", with its code and the sign-up's 2FA password: that session's token. */
    fun signInElsewhere(phone: String): String {
        val process = JSONObject(http("api/v2/auth/start", """{"authWay":{"type":"PHONE","value":"$phone"},"hash":"tablet"}""").second)
            .getString("processId")
        http("api/v2/auth/verifyCode", """{"processId":"$process","code":"${codeSentTo("$phone: sign-in code")}"}""")
        http("api/v2/auth/verifyPassword", """{"processId":"$process","password":"Secret-12345"}""")
        return JSONObject(http("api/v2/auth/signIn", """{"processId":"$process","deviceInfo":"tablet"}""").second).getString("accessToken")
    }

    /** Another user of the same stand-in: a plain HTTP client, as another device of the program calls it. */
    class Counterpart(phone: String, name: String) {
        private val http = OkHttpClient.Builder().readTimeout(0, TimeUnit.SECONDS).build()
        lateinit var token: String
            private set
        var id: Long = 0
            private set

        /** What the stand-in pushed to this user: event type to its data. */
        val events = LinkedBlockingQueue<Pair<String, JSONObject>>()
        private lateinit var stream: okhttp3.Call

        init {
            var process = post("api/v2/auth/start", """{"authWay":{"type":"PHONE","value":"$phone"},"hash":"counterpart"}""")
                .getString("processId")
            val code = waitFor { codeSentTo("$phone: sign-in code") }
            post("api/v2/auth/verifyCode", """{"processId":"$process","code":"$code"}""")
            process = post("api/v2/auth/submitAccount", """{"processId":"$process","deviceInfo":"counterpart","user":{"firstName":"$name","lastName":""}}""")
                .getString("processId")
            val session = post(
                "api/v2/auth/signUp",
                """{"processId":"$process","tfaCode":"","recoveryEmail":"","verificationCode":"","deviceInfo":"counterpart"}""",
            )
            token = session.getString("accessToken")
            id = session.getJSONObject("account").getLong("id")
            val request = Request.Builder().url("$origin/sse/api/v2/events").header("Authorization", token)
                .header("workspaceIds", "-1:0").build()
            stream = http.newCall(request)
            Thread {
                runCatching { stream.execute() }.getOrNull()?.body?.source()?.use { source ->
                    var type = ""
                    while (true) {
                        val line = runCatching { source.readUtf8Line() }.getOrNull() ?: break
                        if (line.startsWith("event:")) type = line.removePrefix("event:")
                        if (line.startsWith("data:")) events.add(type to JSONObject(line.removePrefix("data:")).getJSONObject("payload"))
                    }
                }
            }.apply { isDaemon = true }.start()
        }

        /** Closes this user's SSE stream, as a device going offline. */
        fun goOffline() = stream.cancel()

        /** Calls an endpoint of the stand-in as this user, in [spaceId] (-1: Home). */
        fun post(path: String, json: String = "{}", spaceId: Long = -1): JSONObject {
            val request = Request.Builder().url("$origin/$path").post(json.toRequestBody("application/json".toMediaType()))
                .apply { if (::token.isInitialized) header("Authorization", token).header("WorkspaceId", "$spaceId") }
                .build()
            http.newCall(request).execute().use { response ->
                check(response.isSuccessful) { "$path: ${response.code}" }
                return response.body!!.string().let { if (it.isBlank() || !it.startsWith("{")) JSONObject() else JSONObject(it) }
            }
        }

        /** The next event of [type] pushed to this user within 15 s. */
        fun event(type: String): JSONObject {
            val end = System.currentTimeMillis() + 15_000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
                events.poll(50, TimeUnit.MILLISECONDS)?.let { (t, data) -> if (t == type) return data }
            }
            error("no $type pushed to the counterpart")
        }
    }
}

/**
 * A test class of runs: the stand-in started before the program's application is created (the setting is read
 * then), and after each test what lives with the process, static here, ended: each test is a new process. What the
 * program runs for the process's life (BusinessApp's trackers, its SSE stream and their handlers) is cancelled with
 * the process lifecycle's scope, the next test's program taking a new one, and the program's scopes are closed.
 */
abstract class ProgramRunTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun startTheServer() {
            ProgramRun.origin
        }
    }

    @After
    fun endProcess() {
        ProcessLifecycleOwner.get().lifecycle.run { coroutineScope.cancel(); internalScopeRef = AtomicReference(null) }
        Toothpick.reset()
    }
}
