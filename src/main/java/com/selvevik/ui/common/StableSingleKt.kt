/*
 * Wraps a Single in a StableSingle that caches its first successful value.
 */
@file:JvmName("StableSingleKt")

package com.selvevik.ui.common

import io.reactivex.Single

@Deprecated("старый подход, не использовать")
fun <T> Single<T>.asStableSingle(): StableSingle<T> =
    StableSingle(this)
