/*
 * Holds a sent code's hash, attempt count and timing; startTime defaults to construction time.
 */
package com.selvevik.domain.two.factor.authorization.entity

data class ConfirmCode(
    val attempts: Int,
    val hash: String,
    var isSent: Boolean,
    val timeLeft: Long,
    val startTime: Long = System.currentTimeMillis()
)
