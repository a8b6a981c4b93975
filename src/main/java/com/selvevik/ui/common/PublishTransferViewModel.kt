/*
 * Relays values of T through a PublishSubject. Subscribers get only the values set after they
 * subscribe, and nothing is replayed.
 */
package com.selvevik.ui.common

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

@Deprecated("use EventsTransferViewModel")
abstract class PublishTransferViewModel<T : Any> : ViewModel() {

    private val subject: PublishSubject<T> = PublishSubject.create()

    fun setData(new: T) {
        subject.onNext(new)
    }

    val data: Flowable<T>
        get() = subject.toFlowable(BackpressureStrategy.LATEST)
}
