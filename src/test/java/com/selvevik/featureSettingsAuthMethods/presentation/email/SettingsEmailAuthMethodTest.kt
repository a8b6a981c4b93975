/*
 * Drives the email sign-in settings flow against a MockWebServer. The view model sends a code to a
 * new email, three proxy routers record where the screen navigates, and VerifyCodeUseCase then
 * confirms the code. Requests go through the real ChangeAuthMethodRepositoryImpl over Retrofit.
 * codes and repository are shared by the send and verify use cases, so state from the send step is
 * still there for the confirmation. The server answers in order, so each response is enqueued
 * before its action. The main looper is then idled until the asynchronous result appears.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.email

import android.app.Application
import android.os.Looper
import com.selvevik.data.network.configuration.TestNetworkStack
import com.selvevik.data.network.configuration.TestNetworkStack.Companion.retrofitFor
import com.selvevik.featureSettingsAuthMethods.data.AuthMethodCodeRepositoryImp
import com.selvevik.featureSettingsAuthMethods.data.ChangeAuthMethodRepositoryImpl
import com.selvevik.featureSettingsAuthMethods.data.NetworkSourceImpl
import com.selvevik.featureSettingsAuthMethods.data.OldAuthMethodsRepositoryImpl
import com.selvevik.featureSettingsAuthMethods.domain.GetOldAuthMethodsUseCase
import com.selvevik.featureSettingsAuthMethods.domain.RemoveAuthMethodUseCase
import com.selvevik.featureSettingsAuthMethods.domain.SendCodeToEmailUseCase
import com.selvevik.featureSettingsAuthMethods.domain.UpdateAuthMethodCodeUseCase
import com.selvevik.featureSettingsAuthMethods.domain.VerifyCodeUseCase
import com.selvevik.featureSettingsAuthMethods.presentation.VmAction
import java.lang.reflect.Proxy
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import retrofit2.create

/** A new sign-in email gets a code sent, the screen moves on to the code, and the code confirms that email. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SettingsEmailAuthMethodTest {

    /**
     * Started on construction so retrofitFor(server) can use its URL; it is shut down in tearDown.
     */
    private val server = MockWebServer().apply { start() }
    /**
     * Names of the router methods called, in call order, across all three router proxies.
     */
    private val routes = mutableListOf<String>()
    /**
     * Each router proxy records the called method's name and returns null for every call.
     */
    private inline fun <reified T> router(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, m, _ -> routes += m.name; null } as T
    /**
     * After the send step this holds the hash and time left from the server's answer.
     */
    private val codes = AuthMethodCodeRepositoryImp()
    private val repository = ChangeAuthMethodRepositoryImpl(
        NetworkSourceImpl(retrofitFor(server).create()),
        TestNetworkStack.appInfo,
    )

    @After
    fun tearDown() = server.shutdown()

    /**
     * Pumps the Robolectric main looper until done returns true or ten seconds pass. A timeout
     * doesn't fail the test by itself; the assertions that follow report it.
     */
    private fun idleUntil(done: () -> Boolean) {
        val deadline = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a code is sent to a new email and confirms it`() {
        val viewModel = SettingsEmailAuthMethodViewModel(
            SendCodeToEmailUseCase(codes, repository), GetOldAuthMethodsUseCase(OldAuthMethodsRepositoryImpl()),
            RemoveAuthMethodUseCase(codes, repository), UpdateAuthMethodCodeUseCase(codes), router(), router(), router(),
        )
        // The answer's hash and nextAttempt should end up in codes as hash "h1" and timeLeft 60,
        // which is checked below.
        server.enqueue(MockResponse().setBody("""{"hash":"h1","attempts":2,"nextAttempt":60,"isSent":true}"""))
        viewModel.forward(VmAction.SendCodeToEmail("new@mail.test"))
        idleUntil { "openSettingsAuthMethodCode" in routes }
        // showProgressDialog is filtered out, so only the dialog closing and then the move to the
        // code screen are checked, in that order.
        assertEquals(listOf("closeDialog", "openSettingsAuthMethodCode"), routes.filter { it != "showProgressDialog" })
        // The first recorded request is the send. The body's hash field is "test device", not the
        // "h1" the server answered with.
        server.takeRequest().let {
            assertEquals("/api/v1/account/addNewSignInType" to """{"authWay":{"type":"EMAIL","value":"new@mail.test"},"hash":"test device","locale":"en"}""",
                it.path to it.body.readUtf8())
        }
        assertEquals("h1" to 60L, codes.authMethodCode.let { it.hash to it.timeLeft })

        // An empty 200 response is enough for confirmation to complete.
        server.enqueue(MockResponse())
        var confirmed = false
        // Only the code is passed here. complete sets the flag that idleUntil waits on.
        VerifyCodeUseCase(codes, repository).execute(VerifyCodeUseCase.Request("123456"), complete = { confirmed = true })
        idleUntil { confirmed }
        // The second request is the confirmation. It carries the code, the same hash field, and
        // the email from the send step even though the verify call was never given it.
        server.takeRequest().let {
            assertEquals("/api/v1/account/confirmNewSignInType" to """{"code":"123456","hash":"test device","authWay":{"type":"EMAIL","value":"new@mail.test"}}""",
                it.path to it.body.readUtf8())
        }
    }
}
