/*
 * Bundle helpers that accept a null receiver. put builds or extends a bundle, and the getters fail
 * loudly instead of returning defaults.
 */
package com.selvevik.ui.common.ktx

import android.os.Bundle
import androidx.core.os.bundleOf

/**
 * Adds the pairs to this bundle, or to a new one when there is none, and returns it.
 */
fun Bundle?.put(vararg pairs: Pair<String, Any?>): Bundle = (this ?: Bundle()).apply { putAll(bundleOf(*pairs)) }

/**
 * These throw when the bundle is missing or holds no value under the key, instead of falling back
 * to a default.
 */
fun Bundle?.getStringOrError(key: String): String = this?.getString(key) ?: error("No string under $key")

/**
 * The presence check comes first because getLong alone returns 0 for a missing key.
 */
fun Bundle?.getLongOrError(key: String): Long = requireKey(key).getLong(key)

fun Bundle?.getIntOrError(key: String): Int = requireKey(key).getInt(key)

fun Bundle?.getBooleanOrError(key: String): Boolean = requireKey(key).getBoolean(key)

/**
 * A null bundle and a missing key fail the same way.
 */
private fun Bundle?.requireKey(key: String): Bundle =
    this?.takeIf { it.containsKey(key) } ?: error("No value under $key")
