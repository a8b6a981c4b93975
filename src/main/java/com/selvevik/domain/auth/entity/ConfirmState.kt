/*
 * Holds a confirmation step's attempt count, hash, sent flag and timing; isSent is its only
 * mutable field, and startTime defaults to creation time in epoch milliseconds.
 */
package com.selvevik.domain.auth.entity

data class ConfirmState(
    val attempts: Int,
    val hash: String,
    var isSent: Boolean,
    val timeLeft: Long,
    val startTime: Long = System.currentTimeMillis()
)
