/*
 * Drives the resend-code countdown on two-factor code screens: a subclass calls startTimer, which
 * ticks once per second on an Rx timer and pushes StartTimer states into a subject that the UI
 * reads through info.
 */
package com.selvevik.ui.two.factor.authorization.code

import androidx.lifecycle.ViewModel
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import com.selvevik.ui.two.factor.authorization.R
import com.selvevik.ui.two.factor.authorization.code.model.VerifyCodeUIModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.subjects.BehaviorSubject
import java.util.concurrent.TimeUnit

abstract class TfaCodeViewModel : ViewModel() {

    /**
     * Keeps the last state, so a subscriber that attaches mid-countdown gets the current value at
     * once.
     */
    private val infoSubject = BehaviorSubject.create<VerifyCodeUIModel.StartTimer>()

    val info: StableFlowable<VerifyCodeUIModel.StartTimer> =
        infoSubject.toFlowable(BackpressureStrategy.LATEST).asStableFlowable()
    private var resendCodeTimer: Disposable? = null

    override fun onCleared() {
        resendCodeTimer?.dispose()
        resendCodeTimer = null
        super.onCleared()
    }

    protected fun startTimer(
        email: String,
        ttl: Long,
        codeWasResend: Boolean = false
    ) {
        // Cancels any running countdown first, so two timers never feed infoSubject at once.
        resendCodeTimer?.dispose()
        // Emits once per second, counting the remaining seconds down from ttl
        resendCodeTimer = Flowable.intervalRange(1, ttl, 0, 1, TimeUnit.SECONDS)
            .subscribe { tick ->
                val title = if (codeWasResend) R.string.mobile_email_was_resent else R.string.mobile_twofactor_auth_enter_code_message
                // Ticks run from 1 to ttl and the first fires at once, so a ttl of 3 yields 2, 1,
                // 0.
                val timeLeft = ttl - tick
                infoSubject.onNext(VerifyCodeUIModel.StartTimer(title, email, timeLeft))
            }
    }
}
