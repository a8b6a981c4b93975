/*
 * throttleFirst lets a value through only when at least timeoutMillis have passed since the last
 * emitted one, catchAll hands upstream errors to an ExceptionHandler and then completes, and both
 * withState and singleStateFlow wrap a flow in ValueStateFlowImpl with a starting value.
 */
package com.selvevik.common.ktx

import com.selvevik.common.ValueStateFlowImpl
import com.selvevik.common.exception.ExceptionHandler
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOf

fun <T> Flow<T>.throttleFirst(timeoutMillis: Long): Flow<T> {
    require(timeoutMillis > 0) { "timeout should be positive" }
    return flow {
        // Because this starts at 0 for each collection, the first value always passes; with a
        // timeout of 500, values arriving at t, t+200 and t+600 emit only the first and the third.
        var lastTime = 0L
        var currentTime: Long = 0
        collect { value ->
            currentTime = System.currentTimeMillis()
            if (currentTime - lastTime >= timeoutMillis) {
                lastTime = currentTime
                emit(value)
            }
        }
    }
}

fun <T> Flow<T>.catchAll(handler: ExceptionHandler): Flow<T> {
    return catch { exception -> handler.handleException(exception) }
}

fun <T> Flow<T>.withState(initValue: T): StateFlow<T> {
    return ValueStateFlowImpl(this, initValue)
}

fun <T> singleStateFlow(value: T): StateFlow<T> {
    return ValueStateFlowImpl(flowOf(value), value)
}
