/*
 * Holds a computed value or the Throwable that stopped it; handleError runs only when a Throwable
 * is stored and returns this, while every onError method falls back whenever value is null.
 */
package com.selvevik.common.exception

class SafeResult<T>(private val value: T?, private val e: Throwable?) {

    fun handleError(block: (Throwable) -> Unit): SafeResult<T> {
        e?.let { block(it) }
        return this
    }

    fun onErrorNull(): T? {
        return value
    }

    fun onErrorValue(defaultValue: T): T {
        return value ?: defaultValue
    }

    suspend fun onError(block: suspend () -> T): T {
        return value ?: block()
    }


    fun onErrorBlocking(block: () -> T): T {
        return value ?: block()
    }

}
