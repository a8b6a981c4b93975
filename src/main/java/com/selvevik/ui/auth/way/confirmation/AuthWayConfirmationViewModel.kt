/*
 * Turns a ConfirmState into a countdown that emits once per second, giving the seconds left before
 * a code may be resent. timeLeftForResendCode pushes the state into a subject. The shared flowable
 * then maps each state to a countdown. The countdown is shortened by the time that has already
 * passed since the state's startTime.
 */
package com.selvevik.ui.auth.way.confirmation

import androidx.lifecycle.ViewModel
import com.selvevik.domain.auth.entity.ConfirmState
import com.selvevik.ui.auth.model.ResendCodeUIModel
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.concurrent.TimeUnit

abstract class AuthWayConfirmationViewModel : ViewModel() {

    /**
     * A BehaviorSubject replays the latest state, so a subscriber that arrives after onNext still
     * gets a countdown; subclasses may also push into it directly.
     */
    protected val timeLeftForResendCodeSubject: Subject<ConfirmState> = BehaviorSubject.create()

    // Emits the seconds remaining until the code may be resent, once per second
    private val timeLeftForResendCode = timeLeftForResendCodeSubject.toFlowable(BackpressureStrategy.LATEST)
        .flatMap { confirmCode ->
            val timeLeft = confirmCode.timeLeft - (System.currentTimeMillis() - confirmCode.startTime) / 1000
            // Elapsed milliseconds are divided by 1000 with truncation, so 1999 ms counts as 1
            // second; for example, timeLeft 60 with startTime 65 s ago gives -5, which emits a
            // single zero.
            if (timeLeft < 1) {
                Flowable.just(ResendCodeUIModel(0, confirmCode.isSent))
            } else {
                // intervalRange emits 1 through timeLeft, the first value at once, so with
                // timeLeft 30 the UI sees 29, 28 and so on, ending on 0.
                Flowable.intervalRange(1, timeLeft, 0, 1, TimeUnit.SECONDS)
                    .map { timeSpend -> ResendCodeUIModel(timeLeft - timeSpend, confirmCode.isSent) }
            }
        }
        .asStableFlowable()

    /**
     * The state is pushed before returning, so the returned stream reflects it; every call returns
     * the same stream object.
     */
    fun timeLeftForResendCode(confirmState: ConfirmState): StableFlowable<ResendCodeUIModel> {
        timeLeftForResendCodeSubject.onNext(confirmState)
        return timeLeftForResendCode
    }
}
