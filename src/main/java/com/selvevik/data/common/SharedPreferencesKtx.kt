/*
 * Adds SharedPreferences helpers of two kinds: flows that re-read a value when preferences change,
 * and typed getters that tell a missing key apart from a stored default. Each flow registers a
 * change listener when collection starts and removes it when collection ends.
 */
package com.selvevik.data.common

import android.content.SharedPreferences
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.map

/**
 * Runs getValue once at start and again each time the given key changes. Changes to other keys
 * emit nothing.
 */
fun <T> SharedPreferences.getValueAsFlow(key: String, getValue: suspend () -> T): Flow<T> {
    return callbackFlow {
        trySend(Unit) // Initial emit to trigger map.

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, k ->
            if (k == key) {
                trySend(Unit)
            }
        }
        this@getValueAsFlow.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { this@getValueAsFlow.unregisterOnSharedPreferenceChangeListener(listener) }
    }.map {
        getValue()
    }
}

/**
 * Like the keyed variant, but a change to any key triggers a new read.
 */
fun <T> SharedPreferences.getValueAsFlow(getValue: suspend () -> T): Flow<T> {
    return callbackFlow {
        trySend(Unit) // Initial emit to trigger map.

        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, _ ->
            trySend(Unit)
        }
        this@getValueAsFlow.registerOnSharedPreferenceChangeListener(listener)
        awaitClose { this@getValueAsFlow.unregisterOnSharedPreferenceChangeListener(listener) }
    }.map {
        getValue()
    }
}

/**
 * Checks contains first, so the false default is never returned. A missing key throws
 * IllegalStateException through error.
 */
fun SharedPreferences.getBooleanOrError(key: String): Boolean {
    return if (contains(key)) {
        getBoolean(key, false)
    } else {
        error("Preferences does not contains the key $key")
    }
}

/**
 * Returns null for a missing key instead of the false default.
 */
fun SharedPreferences.getBooleanOrNull(key: String): Boolean? {
    return if (contains(key)) {
        getBoolean(key, false)
    } else {
        null
    }
}

fun SharedPreferences.getIntOrError(key: String): Int {
    return if (contains(key)) {
        getInt(key, 0)
    } else {
        error("Preferences does not contains the key $key")
    }
}

fun SharedPreferences.getLongOrError(key: String): Long {
    return if (contains(key)) {
        getLong(key, 0)
    } else {
        error("Preferences does not contains the key $key")
    }
}

/**
 * Same pattern for Long, so a stored 0 and a missing key stay distinguishable.
 */
fun SharedPreferences.getLongOrNull(key: String): Long? {
    return if (contains(key)) {
        getLong(key, 0)
    } else {
        null
    }
}

fun SharedPreferences.getStringOrError(key: String): String {
    return if (contains(key)) {
        getString(key, "")!!
    } else {
        error("Preferences does not contains the key $key")
    }
}
