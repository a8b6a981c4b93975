/*
 * Adds whole-second conversion to Duration, truncating, so 1,999 ms gives 1.
 */
@file:JvmName("DurationKt")

package com.selvevik.common

fun Duration.countSeconds() = countMilliseconds() / 1000L
