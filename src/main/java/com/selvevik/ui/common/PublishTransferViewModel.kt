package com.selvevik.ui.common

import androidx.lifecycle.ViewModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.subjects.PublishSubject

@Deprecated("use EventsTransferViewModel")
abstract class PublishTransferViewModel<T : Any> : ViewModel() {

    /**
     * Values set while nobody subscribes are lost.
     */
    private val data: PublishSubject<T> = PublishSubject.create()

    fun setData(new: T) {
        data.onNext(new)
    }

    /**
     * Slow subscribers receive only the newest value.
     */
    fun getData(): Flowable<T> {
        return data.toFlowable(BackpressureStrategy.LATEST)
    }
}
