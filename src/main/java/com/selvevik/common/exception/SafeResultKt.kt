/*
 * Runs a block through an ExceptionHandler and wraps the outcome in SafeResult: success stores the
 * value, while any other Throwable is first passed to handleException and then stored with a null
 * value.
 */
package com.selvevik.common.exception

import java.util.concurrent.CancellationException

fun <T> SafeResult<List<T>>.onErrorEmpty(): List<T> {
    return onErrorValue(emptyList())
}


suspend fun <T> ExceptionHandler.runSafe(
    block: suspend () -> T
): SafeResult<T> {
    return try {
        val result = block()
        SafeResult(value = result, e = null)
    } catch (c: CancellationException) {
        throw c
    } catch (e: Throwable) {
        handleException(e)
        SafeResult(value = null, e = e)
    }
}

fun <T> ExceptionHandler.runSafeBlocking(block: () -> T): SafeResult<T> {
    return try {
        SafeResult(value = block(), e = null)
    } catch (c: CancellationException) {
        throw c
    } catch (e: Throwable) {
        handleException(e)
        SafeResult(value = null, e = e)
    }
}
