/*
 * Shares the latest value of T through a ViewModel. setData pushes into a BehaviorSubject, data
 * replays the current value to each new subscriber, and requireData reads it synchronously.
 */
package com.selvevik.ui.common

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.BehaviorSubject

@Deprecated("use StateTransferViewModel")
abstract class BehaviorTransferViewModel<T : Any> : ViewModel() {

    private val subject: BehaviorSubject<T> = BehaviorSubject.create()

    fun requireData(): T {
        // The subject starts empty, so this throws NullPointerException until setData has been
        // called once.
        return subject.value!!
    }

    fun setData(new: T) {
        subject.onNext(new)
    }

    val data: Flowable<T>
        get() = subject.toFlowable(BackpressureStrategy.LATEST)
}
