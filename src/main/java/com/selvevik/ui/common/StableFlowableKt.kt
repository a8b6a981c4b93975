/*
 * Wraps any Flowable in a StableFlowable. By default the action is moved onto the Android main
 * thread.
 */
@file:JvmName("StableFlowableKt")

package com.selvevik.ui.common

import io.reactivex.Flowable

@Deprecated("use StateFlow")
fun <T> Flowable<T>.asStableFlowable(
    inMainThreadAlready: Boolean = false
): StableFlowable<T> =
    StableFlowable(this, inMainThreadAlready)
