/*
 * Throws IllegalStateException; because it returns Nothing, it can stand in for any expression.
 */
@file:JvmName("UnsupportedKtxKt")

package com.selvevik.setup

fun unsupported(): Nothing {
    throw IllegalStateException("Unsupported module for this app.")
}
