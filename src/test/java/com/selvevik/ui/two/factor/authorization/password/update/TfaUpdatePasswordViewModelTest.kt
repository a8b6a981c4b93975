/*
 * Drives the password-update view model with a repository proxy that logs the first two arguments
 * of each call as a pair. The proxy returns whatever the answer function gives at call time, so
 * swapping the function between calls sets the next server answer, a throwing one included. The
 * final log shows that the old password, fixed when the view model is built, is sent with every
 * non-blank new one.
 */
package com.selvevik.ui.two.factor.authorization.password.update

import android.app.Application
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.domain.two.factor.authorization.TwoFactorAuthorizationRepository
import com.selvevik.domain.two.factor.authorization.entity.TfaPasswordResult
import com.selvevik.domain.two.factor.authorization.usecase.UpdateTfaCodeUseCase
import com.selvevik.ui.two.factor.authorization.password.model.TfaPasswordUpdateUIModel
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * Changing the two-factor password: the old password goes with the new one; a blank new password
 * is refused; each answer of the server has its message.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TfaUpdatePasswordViewModelTest {

    private val requests = mutableListOf<Pair<Any?, Any?>>()
    /**
     * A function rather than a value, so a case can throw from inside the repository call instead
     * of returning a result.
     */
    private var answer: () -> TfaPasswordResult = { TfaPasswordResult.Success }

    private val viewModel = TfaUpdatePasswordViewModel(
        oldTfaCode = "old-secret",
        updateTfaCodeUseCase = UpdateTfaCodeUseCase(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(TwoFactorAuthorizationRepository::class.java)) { _, _, args ->
                requests += args[0] to args[1]
                answer()
            } as TwoFactorAuthorizationRepository,
        ),
        exceptionHandler = object : ExceptionHandler {
            override fun handleException(throwable: Throwable) = Unit
        },
    )

    @Test
    fun `a new password is sent with the old one and each answer is shown`() = runBlocking {
        // A blank password is refused without a call, so it is absent from the log.
        assertEquals(TfaPasswordUpdateUIModel.EMPTY_PASSWORD, viewModel.updateTfaCode("  "))
        assertEquals(TfaPasswordUpdateUIModel.SUCCESS, viewModel.updateTfaCode("new-secret"))
        answer = { TfaPasswordResult.Failure.NOT_EQUAL_PASSWORD }
        assertEquals(TfaPasswordUpdateUIModel.WRONG_PASSWORD, viewModel.updateTfaCode("new-secret"))
        answer = { TfaPasswordResult.Failure.CONNECTION_PROBLEM }
        assertEquals(TfaPasswordUpdateUIModel.NO_CONNECTION, viewModel.updateTfaCode("new-secret"))
        answer = { TfaPasswordResult.Failure.TOO_MANY_ATTEMPTS }
        // TOO_MANY_ATTEMPTS has no message of its own here and maps to UNKNOWN_ERROR.
        assertEquals(TfaPasswordUpdateUIModel.UNKNOWN_ERROR, viewModel.updateTfaCode("new-secret"))
        answer = { throw IllegalStateException("down") }
        // A thrown exception also comes back as UNKNOWN_ERROR instead of escaping updateTfaCode.
        // The call is logged before the throw.
        assertEquals(TfaPasswordUpdateUIModel.UNKNOWN_ERROR, viewModel.updateTfaCode("new-secret"))
        // Five logged calls, one per non-blank attempt, the throwing one included.
        assertEquals(List(5) { "old-secret" to "new-secret" }, requests)
    }
}
