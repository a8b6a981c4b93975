/*
 * Runs a block with two, three or four arguments only when all of them are non-null, smart-casting
 * them to non-null types; the first null found makes the call return null without running the
 * block.
 */
package com.selvevik.common.ktx

fun <T1, T2, R> doOnNotNull(
    v1: T1?,
    v2: T2?,
    block: (T1, T2) -> R
): R? {
    if (v1 == null) return null
    if (v2 == null) return null
    return block(v1, v2)
}

fun <T1, T2, T3, R> doOnNotNull(
    v1: T1?,
    v2: T2?,
    v3: T3?,
    block: (T1, T2, T3) -> R
): R? {
    if (v1 == null) return null
    if (v2 == null) return null
    if (v3 == null) return null
    return block(v1, v2, v3)
}

fun <T1, T2, T3, T4, R> doOnNotNull(
    v1: T1?,
    v2: T2?,
    v3: T3?,
    v4: T4?,
    block: (T1, T2, T3, T4) -> R
): R? {
    if (v1 == null) return null
    if (v2 == null) return null
    if (v3 == null) return null
    if (v4 == null) return null
    return block(v1, v2, v3, v4)
}
