/*
 * Holds the time left before a resend and whether a code was resent.
 */
package com.selvevik.ui.auth.model

data class ResendCodeUIModel(
    val timeLeft: Long,
    val codeWasResent: Boolean,
)
