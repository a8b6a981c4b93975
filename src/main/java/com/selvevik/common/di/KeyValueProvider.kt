package com.selvevik.common.di

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import toothpick.ktp.KTP

/**
 * Caches one instance of [valueImplType], resolved from the app scope, per key.
 */
abstract class KeyValueProvider<K : Any, V : Any, I : V>(private val valueImplType: KClass<I>) {
    /**
     * ConcurrentMap.getOrPut may run the factory twice for one key under a race, but keeps one
     * value.
     */
    private val values = ConcurrentHashMap<K, V>()

    fun getInstance(key: K): V = values.getOrPut(key) {
        KTP.openScope(ScopeName.AppScope).getInstance(valueImplType.java)
    }
}
