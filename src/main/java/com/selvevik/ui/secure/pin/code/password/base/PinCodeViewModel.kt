/*
 * Holds the PIN flow state for PinCodeFragment as four Boolean BehaviorSubjects, each starting
 * false. Subclasses push values into them from workWithCode. The fragment reads them as Flowables
 * delivered on the main thread. pinCode keeps a code between steps for subclasses. Subclass
 * subscriptions go into disposables, which onCleared clears.
 */
package com.selvevik.ui.secure.pin.code.password.base

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.subjects.BehaviorSubject

abstract class PinCodeViewModel : ViewModel() {

    protected val disposables = CompositeDisposable()

    protected val pinCodeInvalidErrorBehavior: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    /**
     * LATEST keeps only the newest value if the subscriber lags. The subject replays its current
     * value, so a new subscriber sees false before any update.
     */
    val pinCodeInvalidError: Flowable<Boolean> = pinCodeInvalidErrorBehavior.toFlowable(
        BackpressureStrategy.LATEST).observeOn(AndroidSchedulers.mainThread())

    protected val pinCodeEqualErrorBehavior: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val pinCodeEqualError: Flowable<Boolean> = pinCodeEqualErrorBehavior.toFlowable(
        BackpressureStrategy.LATEST).observeOn(AndroidSchedulers.mainThread())

    protected val confirmCodeBehavior: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val confirmCode: Flowable<Boolean> = confirmCodeBehavior.toFlowable(
        BackpressureStrategy.LATEST).observeOn(AndroidSchedulers.mainThread())

    protected val codeCheckSuccessBehavior: BehaviorSubject<Boolean> = BehaviorSubject.createDefault(false)
    val codeCheckSuccess: Flowable<Boolean> = codeCheckSuccessBehavior.toFlowable(
        BackpressureStrategy.LATEST).observeOn(AndroidSchedulers.mainThread())

    /**
     * Starts empty and is filled only by subclasses, typically to compare a first entry with its
     * confirmation.
     */
    protected var pinCode: String = ""

    abstract fun workWithCode(code: String)

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
