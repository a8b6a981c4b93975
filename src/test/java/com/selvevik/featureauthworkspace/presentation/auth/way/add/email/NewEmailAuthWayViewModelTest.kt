/*
 * Checks NewEmailAuthWayViewModel.sendCode through AddAuthWayUseCase, with a proxied
 * AuthWaysRepository that records each AuthWay and returns the current answer. The way that is
 * added must carry the environment's server, and the repository's result decides the screen model.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.email

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmState
import com.selvevik.domain.auth.entity.ConfirmStateResult
import com.selvevik.domain.auth.ways.AuthWaysRepository
import com.selvevik.domain.auth.ways.usecase.AddAuthWayUseCase
import com.selvevik.domain.common.entity.GlobalspaceId
import com.selvevik.domain.common.entity.Server
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.auth.model.SendCodeUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Adding an email as a sign-in method: a blank email asks for one; otherwise a code is sent to it
 * on the account's server, and a way the server refuses is shown as not unique.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class NewEmailAuthWayViewModelTest {

    /**
     * A custom server rather than Server.Default, so the test shows the way takes its server from
     * the environment.
     */
    private val server = Server.Custom("corp", "hash")
    private val added = mutableListOf<AuthWay>()
    /**
     * The starting answer is a refusal, shown as AuthWayNotUnique.
     */
    private var answer: ConfirmStateResult = ConfirmStateResult.Failure.CAN_NOT_ADD_AUTH_WAY

    /**
     * The proxy ignores the method name, so any repository call records its first argument and
     * returns answer.
     */
    private val viewModel = NewEmailAuthWayViewModel(
        Environment(server, UserId(1), GlobalspaceId(2)),
        AddAuthWayUseCase(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(AuthWaysRepository::class.java)) { _, _, args ->
                added += args[0] as AuthWay
                // Read on each call, so reassigning answer changes the next result.
                answer
            } as AuthWaysRepository,
        ),
        object : ExceptionHandler {
            override fun handleException(throwable: Throwable) = Unit
        },
    )

    @Test
    fun `an email is added on the account's server and the answer is shown`() = runBlocking {
        // A space-only email is refused before the repository is called, so added ends with two
        // entries, not three.
        assertEquals(SendCodeUIModel.EmptyEmail, viewModel.sendCode(" "))
        assertEquals(SendCodeUIModel.AuthWayNotUnique, viewModel.sendCode("ann@example.com"))
        val state = ConfirmState(attempts = 3, hash = "h", isSent = true, timeLeft = 60)
        // A success that carries the confirm state; the screen model must carry the same state
        // together with the way.
        answer = ConfirmStateResult.Success(state)
        val way = AuthWay(server, "ann@example.com", AuthWay.Type.EMAIL)
        assertEquals(SendCodeUIModel.CodeSent(state, way), viewModel.sendCode("ann@example.com"))
        // Both non-blank calls reached the repository with the identical way.
        assertEquals(listOf(way, way), added)
    }
}
