/*
 * Tests AccountInputViewModel with every repository replaced by a reflection proxy, so only the
 * view model's checks and the use cases' mapping run. The auth proxy records each AuthWay it is
 * asked to start and returns whatever answer gives at that moment. This lets each test choose the
 * server's result or make the call throw. The server-config proxy answers getCustomServer with a
 * flow holding Server.Default, and the sent ways carry that server. Any other call to that proxy
 * gets null.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.usecase.StartAuthProcessUseCase
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.select.country.usecase.GetSelectedCountryCodeUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerNameUseCase
import com.selvevik.domain.server.config.usecase.GetCustomServerUseCase
import com.selvevik.domain.server.config.usecase.ResetCustomServerUseCase
import com.selvevik.ui.auth.model.SendCodeUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Sign-in input: a phone or email is checked before any request; the phone goes out after its
 * country code; the server's answer is shown as the screen's model.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class AccountInputViewModelTest {

    /**
     * Every AuthWay passed to startAuthProcess, in call order.
     */
    private val sent = mutableListOf<AuthWay>()
    /**
     * The default answer is INVALID_PHONE; tests reassign it to change the next result or to
     * throw.
     */
    private var answer: () -> AuthProcessResult = { AuthProcessResult.Failure.INVALID_PHONE }
    private val handled = mutableListOf<Throwable>()

    /**
     * One proxy backs all three server-config use cases.
     */
    private val servers = fake<com.selvevik.domain.server.config.ServerConfigRepository> { name, _ ->
        if (name == "getCustomServer") MutableStateFlow<Server>(Server.Default) else null
    }
    /**
     * startAuthProcess records its AuthWay only after answer() returns, so a throwing answer
     * leaves sent unchanged.
     */
    private val viewModel = AccountInputViewModel(
        GetSelectedCountryCodeUseCase(fake { _, _ -> emptyFlow<Any>() }),
        StartAuthProcessUseCase(fake { name, args ->
            if (name == "startAuthProcess") answer().also { sent += args!![0] as AuthWay } else null
        }),
        object : ExceptionHandler {
            // Collects what the view model hands over; the failure test checks it.
            override fun handleException(throwable: Throwable) {
                handled += throwable
            }
        },
        GetCustomServerUseCase(servers),
        GetCustomServerNameUseCase(servers),
        ResetCustomServerUseCase(servers),
    )

    @Test
    fun `a blank phone or email is refused before any request`() = runBlocking {
        // A phone of only spaces counts as blank.
        assertEquals(SendCodeUIModel.EmptyPhone, viewModel.sendCodeToPhone("   ", "7"))
        assertEquals(SendCodeUIModel.EmptyEmail, viewModel.sendCodeToEmail(""))
        // Neither refusal reached the auth repository.
        assertEquals(emptyList<AuthWay>(), sent)
    }

    @Test
    fun `the phone goes out after its country code and the answer is shown`() = runBlocking {
        // Phone "9001234567" with code "7" goes out as "79001234567", and the default
        // INVALID_PHONE answer becomes InvalidPhone.
        assertEquals(SendCodeUIModel.InvalidPhone, viewModel.sendCodeToPhone("9001234567", "7"))
        answer = { AuthProcessResult.Failure.INVALID_EMAIL }
        assertEquals(SendCodeUIModel.InvalidEmail, viewModel.sendCodeToEmail("ann@example.com"))
        answer = { AuthProcessResult.Failure.CONNECTION_PROBLEM }
        assertEquals(SendCodeUIModel.NoConnection, viewModel.sendCodeToEmail("ann@example.com"))
        // sent[1] is the first email call; the second email call, at sent[2], is not checked.
        assertEquals(AuthWay(Server.Default, "79001234567", AuthWay.Type.PHONE), sent[0])
        assertEquals(AuthWay(Server.Default, "ann@example.com", AuthWay.Type.EMAIL), sent[1])
    }

    @Test
    fun `a failed request is handled and shown as an unknown error`() = runBlocking {
        // The exception escapes the proxy; the view model passes it to the handler and shows
        // UnknownError.
        answer = { throw IllegalStateException("down") }
        assertEquals(SendCodeUIModel.UnknownError, viewModel.sendCodeToPhone("9001234567", "7"))
        assertEquals(listOf("down"), handled.map { it.message })
    }

    /**
     * Routes every method of interface T to answer by name and arguments; args is null for methods
     * without parameters.
     */
    private inline fun <reified T> fake(noinline answer: (String, Array<Any?>?) -> Any?): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
            answer(method.name, args)
        } as T
}
