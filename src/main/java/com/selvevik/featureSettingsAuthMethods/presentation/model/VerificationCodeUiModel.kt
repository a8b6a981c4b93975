/*
 * Immutable verification code data: the auth method text and value, the resend-code title and
 * subtitle, and timeLeft.
 */
package com.selvevik.featureSettingsAuthMethods.presentation.model

data class VerificationCodeUiModel(
    val authMethodText: Int,
    val authMethodValue: String,
    val resendCodeTextTitle: Int,
    val resendCodeTextSubtitle: Int,
    val timeLeft: Long,
)
