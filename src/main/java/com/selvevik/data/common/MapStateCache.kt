/*
 * Keeps one shared StateFlow per key. It is built from a caller-supplied flow on the first
 * getOrPut and reused until clear drops the entry; the next getOrPut after that builds a new one.
 */
package com.selvevik.data.common

import com.selvevik.common.ktx.catchAll
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.stateIn

abstract class MapStateCache<K, T>(private val config: StateCacheConfig) {
    private val cache = ConcurrentHashMap<K, StateFlow<T>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun getOrPut(key: K, defaultValue: () -> Flow<T>): StateFlow<T> {
        // Upstream runs only while the StateFlow is collected and stops as soon as the last
        // collector leaves. The StateFlow holds null until the first emission.
        return cache[key]
            ?: (defaultValue().catchAll(config.exceptionHandler).stateIn(
                config.scope,
                SharingStarted.WhileSubscribed(
                    stopTimeoutMillis = 0L,
                    replayExpirationMillis = config.replayExpirationMillis,
                ),
                initialValue = null,
            ) as StateFlow<T>).let { cache.putIfAbsent(key, it) ?: it }
    }

    @Suppress("RedundantNullableReturnType")
    operator fun get(key: K): StateFlow<T>? {
        // ConcurrentHashMap rejects null keys, hence the check.
        return if (key == null) null else cache[key]
    }

    fun clear(key: K) {
        cache.remove(key)
    }
}
