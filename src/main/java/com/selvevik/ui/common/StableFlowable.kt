/*
 * Caches a Flowable's values in a BehaviorSubject and delivers them to an action bound to a
 * lifecycle. Each subscribe call does two things: it subscribes the action to the subject and
 * starts a new subscription to the source that feeds the subject. AutoDispose ends both when the
 * lifecycle ends. The subject outlives any single call, so a later subscribe gets the last cached
 * value at once.
 */
package com.selvevik.ui.common

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.subjects.BehaviorSubject

@Deprecated("use StateFlow")
class StableFlowable<T>(
    private val dataFlowable: Flowable<T>,
    private val inMainThreadAlready: Boolean
) {

    private val _state = BehaviorSubject.create<T>()

    fun subscribe(lifecycle: Lifecycle, action: (T) -> Unit) {
        val provider = AndroidLifecycleScopeProvider.from(lifecycle)
        // Repeated equal values are skipped. If the subject yields 1, 1, 2, the action runs for 1
        // and then 2.
        var state = _state.toFlowable(BackpressureStrategy.LATEST).distinctUntilChanged()
        if (!inMainThreadAlready) {
            state = state.observeOn(AndroidSchedulers.mainThread())
        }
        state.`as`(AutoDispose.autoDisposable(provider))
            .subscribe {
                action(it)
            }
        // The source is subscribed again on every subscribe call, and its values all flow into the
        // one shared subject.
        dataFlowable
            .`as`(AutoDispose.autoDisposable(provider))
            .subscribe {
                _state.onNext(it)
            }
    }
}
