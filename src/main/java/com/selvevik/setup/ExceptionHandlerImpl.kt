/*
 * Filters and forwards errors. Each throwable is first stripped of RxJava wrapper exceptions. It
 * is then logged through Timber unless it is an expected auth, server-state, network or
 * cancellation error. Separately, a second filter decides whether it goes to Crashlytics and
 * Sentry. That filter reads a flag from the logger data source on every call, so network errors
 * can be turned on for reporting without changing logging. The class is also a coroutine exception
 * handler, so uncaught coroutine failures take the same path.
 */
package com.selvevik.setup

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.selvevik.common.exception.AuthenticatorException
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.ForceUpdateException
import com.selvevik.common.exception.OutdatedServerException
import com.selvevik.common.exception.SessionExpiredException
import com.selvevik.common.exception.UnavailableServerException
import com.selvevik.data.logs.FirebaseLoggerDataSource
import io.reactivex.exceptions.OnErrorNotImplementedException
import io.reactivex.exceptions.UndeliverableException
import io.sentry.Sentry
import kotlinx.coroutines.CoroutineExceptionHandler
import okhttp3.internal.http2.StreamResetException
import ru.rustore.sdk.core.exception.RuStoreException
import timber.log.Timber
import toothpick.InjectConstructor
import java.io.InterruptedIOException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.net.UnknownServiceException
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext

@InjectConstructor
class ExceptionHandlerImpl(
    private val firebaseLoggerDataSource: FirebaseLoggerDataSource,
) : ExceptionHandler, CoroutineExceptionHandler {

    /**
     * Returning the standard key lets this object sit in a coroutine context and be found there as
     * its exception handler.
     */
    override val key: CoroutineContext.Key<*> get() = CoroutineExceptionHandler.Key

    /**
     * The coroutine context is ignored; only the exception is passed on.
     */
    override fun handleException(context: CoroutineContext, exception: Throwable) {
        handleException(throwable = exception)
    }

    override fun handleException(throwable: Throwable) {
        // Unwrapping comes first so the filters see the real error. For example, an
        // UndeliverableException around an UnknownHostException is not logged, and it is not
        // reported unless the network flag is on.
        val original = unwrapUndeliverableException(throwable)
        if (original != null && needLogCrash(original)) {
            Timber.tag("exh").e(original)
        }
        // Logging and reporting are decided independently, so an error can be reported without
        // being logged, or the reverse.
        if (original != null && needReportCrash(original)) {
            FirebaseCrashlytics.getInstance().recordException(original)
            Sentry.captureException(original)

        }
    }

    // Wrappers without a cause yield null, so nothing is logged or reported for them.
    private fun unwrapUndeliverableException(throwable: Throwable): Throwable? {

        // Recursion removes nested wrappers of either kind, in any order.
        if (throwable is UndeliverableException) {
            return throwable.cause?.let { unwrapUndeliverableException(it) }
        }
        if (throwable is OnErrorNotImplementedException) {
            return throwable.cause?.let { unwrapUndeliverableException(it) }
        }

        return throwable
    }

    private fun needLogCrash(throwable: Throwable): Boolean {
        // Subclasses match too: ConnectException falls under SocketException, and
        // SocketTimeoutException would also match InterruptedIOException, so branch order does not
        // change the result. Kotlin's CancellationException is an alias of this
        // java.util.concurrent class, so coroutine cancellation is skipped.
        return when (throwable) {
            is AuthenticatorException -> false
            is SessionExpiredException -> false
            is ForceUpdateException -> false
            is OutdatedServerException -> false
            is UnavailableServerException -> false
            is UnknownServiceException -> false
            is UnknownHostException -> false
            is SocketTimeoutException -> false
            is SocketException -> false
            is CancellationException -> false
            is InterruptedIOException -> false
            is StreamResetException -> false
            else -> true
        }
    }

    // Network errors are reported only when the data source asks for them.
    private fun needReportCrash(throwable: Throwable): Boolean {
        return if (firebaseLoggerDataSource.getNeedReportNetworkErrors()) {
            // With the flag on, network and timeout errors are reported. RuStoreException is still
            // never reported, although needLogCrash lets it be logged.
            when (throwable) {
                is AuthenticatorException -> false
                is SessionExpiredException -> false
                is ForceUpdateException -> false
                is OutdatedServerException -> false
                is UnavailableServerException -> false
                is CancellationException -> false
                is RuStoreException -> false
                else -> true
            }
        } else {
            // With the flag off, the excluded types are those of needLogCrash plus
            // RuStoreException.
            when (throwable) {
                is AuthenticatorException -> false
                is SessionExpiredException -> false
                is ForceUpdateException -> false
                is OutdatedServerException -> false
                is UnavailableServerException -> false
                is UnknownServiceException -> false
                is UnknownHostException -> false
                is SocketTimeoutException -> false
                is SocketException -> false
                is CancellationException -> false
                is InterruptedIOException -> false
                is StreamResetException -> false
                is RuStoreException -> false
                else -> true
            }
        }
    }
}
