/*
 * Base for use cases that keep their Rx subscriptions in one CompositeDisposable. Subclasses
 * register each subscription with addDisposable and pass failures through handleError before
 * reporting them.
 */
package com.selvevik.core.usecase

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import timber.log.Timber

/**
 * Keeps the subscriptions of its executions: clear cancels them and the use case stays usable,
 * dispose cancels them and every later one at once.
 */
@Deprecated("")
abstract class UseCase {

    private val disposables = CompositeDisposable()

    protected fun addDisposable(disposable: Disposable) {
        disposables.add(disposable)
    }

    /**
     * Logs the error and hands it on to the caller's error callback.
     */
    protected open fun handleError(throwable: Throwable): Throwable {
        // The method is open, so a subclass can replace the logging or return a different
        // throwable to its callers.
        Timber.e(throwable)
        return throwable
    }

    fun clear() {
        disposables.clear()
    }

    fun dispose() {
        disposables.dispose()
    }
}
