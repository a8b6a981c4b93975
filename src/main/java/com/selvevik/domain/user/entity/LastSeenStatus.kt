/*
 * Last-seen result: either an inline-wrapped millisecond timestamp or None.
 */
package com.selvevik.domain.user.entity

sealed interface LastSeenStatus {
    @JvmInline
    value class Value(val timestampInMillis: Long) : LastSeenStatus

    object None : LastSeenStatus
}
