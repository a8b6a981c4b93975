/*
 * Subscribes Rx Single, Maybe and Flowable sources through AutoDispose, so the given Lifecycle
 * disposes each subscription, and passes every emitted value to action.
 */
package com.selvevik.ui.common.ktx

import androidx.lifecycle.Lifecycle
import com.uber.autodispose.AutoDispose
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * No error callback is given to subscribe, so an error from the source goes to RxJava's default
 * handling.
 */
fun <T : Any> Single<T>.subscribeWithAutoDispose(lifecycle: Lifecycle, action: (T) -> Unit) {
  `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
    .subscribe { value -> action(value) }
}

/**
 * A Maybe that completes empty never calls action.
 */
fun <T : Any> Maybe<T>.subscribeWithAutoDispose(lifecycle: Lifecycle, action: (T) -> Unit) {
  `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
    .subscribe { value -> action(value) }
}

fun <T : Any> Flowable<T>.subscribeWithAutoDispose(lifecycle: Lifecycle, action: (T) -> Unit) {
  `as`(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle)))
    .subscribe { value -> action(value) }
}
