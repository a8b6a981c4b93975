/*
 * Backs a lock screen that asks for the PIN before returning to the app. Typed digits are
 * collected in a builder and published, and the entered code is checked through the
 * secure-settings use case. On success the dialog is closed and the router loops back with the
 * given intent. When the attempt limit is reached, the block start time is pushed into a subject
 * whose stream counts down the seconds left of a fifteen-minute lockout and resets the block time
 * when it ends. Biometric unlock and logout end in the same loop back, and all subscriptions are
 * cleared in onCleared.
 */
package com.selvevik.ui.secure.pin.code.pin

import android.content.Intent

import androidx.lifecycle.ViewModel

import com.selvevik.domain.auth.usecase.LogoutFromAccountUseCase
import com.selvevik.domain.environment.entity.getAccountEnvironment
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.secure.pin.code.usecase.AuthorizedByBiometricsUseCase
import com.selvevik.domain.secure.pin.code.usecase.CheckSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.GetSecureSettingsUseCase
import com.selvevik.domain.secure.pin.code.usecase.ResetSecureSettingsBlockTimeUseCase
import com.selvevik.domain.secure.pin.code.usecase.UpdateBiometricAuthenticationUseCase
import com.selvevik.ui.common.StableFlowable
import com.selvevik.ui.common.asStableFlowable
import com.selvevik.ui.navigation.router.AppScreenRouter
import com.selvevik.ui.navigation.router.DialogRouter

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.rx2.rxCompletable

import toothpick.InjectConstructor

@InjectConstructor
internal class BlockPinCodeViewModel(
    getSecureSettings: GetSecureSettingsUseCase,
    private val environment: Environment,
    private val checkSecureSettings: CheckSecureSettingsUseCase,
    private val authorizedByBiometrics: AuthorizedByBiometricsUseCase,
    private val resetSecureSettingsBlockTime: ResetSecureSettingsBlockTimeUseCase,
    private val updateBiometricAuthentication: UpdateBiometricAuthenticationUseCase,
    private val logoutFromAccount: LogoutFromAccountUseCase,
    private val router: AppScreenRouter,
    private val dialogRouter: DialogRouter
) : ViewModel() {

    /**
     * Holds every subscription made in this class and is cleared in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * Starts with an empty string, so observers receive an empty code at once.
     */
    private val pinCodeBehavior: BehaviorSubject<String> = BehaviorSubject.createDefault("")
    val pinCode: Flowable<String> = pinCodeBehavior.toFlowable(BackpressureStrategy.LATEST)
        .observeOn(AndroidSchedulers.mainThread())

    private val wrongPinCodeBehavior = BehaviorSubject.createDefault(false)
    val wrongPinCode: Flowable<Boolean> = wrongPinCodeBehavior.toFlowable(BackpressureStrategy.LATEST)
        .observeOn(AndroidSchedulers.mainThread())

    /**
     * Receives the time in millis at which blocking started. It has no default, so the countdown
     * emits nothing until a block is reported.
     */
    private val timeLeftForBlockingBehavior = BehaviorSubject.create<Long>()
    /**
     * Each start time becomes a countdown in which seconds left = (900000 - elapsed millis) / 1000
     * using integer division. For example, a block started 300000 ms ago gives 600.
     */
    val timeLeftInSecondsForBlocking: StableFlowable<Long> = timeLeftForBlockingBehavior.toFlowable(BackpressureStrategy.LATEST)
        .flatMap { startTimeInMillis ->
            val durationInSeconds = (DEFAULT_BLOCKING_TIME_IN_MILLIS -
                    (System.currentTimeMillis() - startTimeInMillis)) / 1000

            // The block is already over, with less than one second left, so the stored block time
            // is reset and a single 0 is emitted.
            if (durationInSeconds < 1) {
                resetSecureSettingsToDefault()
                return@flatMap Flowable.just(0L)
            }

            // Counts the seconds already spent up to the full blocking time, so the time left ends at zero
            return@flatMap Flowable.intervalRange(DEFAULT_BLOCKING_TIME_IN_SECONDS - durationInSeconds,
                    durationInSeconds + 1, 0, 1, TimeUnit.SECONDS)
                .map { timeSpend ->
                    val timeLeft = DEFAULT_BLOCKING_TIME_IN_SECONDS - timeSpend
                    // With 600 seconds left, the range starts at 300 and emits 601 values up to
                    // 900, one per second with the first at once, so timeLeft runs from 600 down
                    // to 0. At 0 the block time is reset and the typed digits are cleared.
                    if (timeLeft < 1) {
                        resetSecureSettingsToDefault()
                        clearAllSymbols()
                    }

                    timeLeft
                }
        }
        .observeOn(AndroidSchedulers.mainThread())
        .asStableFlowable()

    /**
     * Holds the digits typed so far, and pinCode republishes it after each change.
     */
    private val pinCodeBuilder = StringBuilder()

    /**
     * Set from the stored settings in init and has no default.
     */
    private val biometricEnabledBehavior = BehaviorSubject.create<Boolean>()
    val biometricEnabled: StableFlowable<Boolean> = biometricEnabledBehavior.toFlowable(BackpressureStrategy.LATEST)
        .observeOn(AndroidSchedulers.mainThread())
        .asStableFlowable()

    /**
     * On creation, subscribes to the stored settings. A block still in effect restarts the
     * countdown from its saved start time, and the biometric flag is published.
     */
    init {
        val disposable = getSecureSettings()
            .subscribe { settings ->
                if (settings.reachedLimitAttempts) {
                    timeLeftForBlockingBehavior.onNext(settings.reachedLimitAttemptsTimeInMillis)
                }
                biometricEnabledBehavior.onNext(settings.biometricsEnabled)
            }
        disposables.add(disposable)
    }

    /**
     * The result is tested in order: unlocked wins over limit reached, and any other result marks
     * the code wrong and clears the typed digits.
     */
    fun checkCodeAuthorization(pinCode: String, intent: Intent?) {
        val disposable = checkSecureSettings(pinCode)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe { settings ->
                when {
                    settings.unlocked -> {
                        dialogRouter.closePinCodeDialog()
                        router.loopBack(intent, false)
                    }
                    settings.reachedLimitAttempts -> {
                        timeLeftForBlockingBehavior.onNext(settings.reachedLimitAttemptsTimeInMillis)
                    }
                    else -> {
                        wrongPinCodeBehavior.onNext(true)
                        clearAllSymbols()
                    }
                }
            }
        disposables.add(disposable)
    }

    fun authorizedByBiometrics(intent: Intent?) {
        val disposable = authorizedByBiometrics()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                dialogRouter.closePinCodeDialog()
                router.loopBack(intent, false)
            }
        disposables.add(disposable)
    }

    /**
     * The length is checked before appending, so lengths 0 to 6 all pass and a one-character value
     * can bring the builder to seven characters.
     */
    fun setSymbol(value: String) {
        if (pinCodeBuilder.length <= 6) {
            pinCodeBuilder.append(value)
            pinCodeBehavior.onNext(pinCodeBuilder.toString())
        }
    }

    /**
     * Does nothing on an empty builder, so no extra value is emitted.
     */
    fun removeLastSymbol() {
        if (pinCodeBuilder.isNotEmpty()) {
            pinCodeBuilder.deleteCharAt(pinCodeBuilder.lastIndex)
            pinCodeBehavior.onNext(pinCodeBuilder.toString())
        }
    }

    /**
     * Skips emitting when already empty, so observers do not get a repeated empty code.
     */
    fun clearAllSymbols() {
        if (pinCodeBuilder.isNotEmpty()) {
            pinCodeBuilder.clear()
            pinCodeBehavior.onNext(pinCodeBuilder.toString())
        }
    }

    /**
     * Runs the suspending logout on the IO scheduler and handles its end on the main thread.
     */
    fun logout(intent: Intent?) {
        // The progress dialog is closed when logout completes or fails.
        dialogRouter.showProgressDialog()
        val disposable = rxCompletable {
            logoutFromAccount(environment.getAccountEnvironment(), false)
        }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnComplete {
                // On success both the progress dialog and the PIN dialog are closed before looping
                // back.
                dialogRouter.closeDialog()
                dialogRouter.closePinCodeDialog()
                router.loopBack(intent, false)
            }
            .doOnError { dialogRouter.closeDialog() }
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Called from inside the countdown stream without being awaited, and its subscription joins
     * disposables.
     */
    private fun resetSecureSettingsToDefault() {
        val disposable = resetSecureSettingsBlockTime()
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Turns biometric unlock off in the stored settings.
     */
    fun disableBiometricAuthentication() {
        val disposable = updateBiometricAuthentication(false)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe()
        disposables.add(disposable)
    }

    /**
     * Disposes any pending checks, countdowns and writes when the view model is cleared.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    private companion object {

        /**
         * Lockout length in seconds, and the millis form below is derived from it. The countdown
         * uses both.
         */
        const val DEFAULT_BLOCKING_TIME_IN_SECONDS = 15 * 60L // 15 min

        const val DEFAULT_BLOCKING_TIME_IN_MILLIS = DEFAULT_BLOCKING_TIME_IN_SECONDS * 1000
    }
}
