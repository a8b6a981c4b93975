/*
 * Results of checking a recovery verification code, as objects the screen can branch on.
 */
package com.selvevik.ui.auth.model

/**
 * Every case is a stateless singleton, so cases compare by identity and carry no details.
 */
sealed class CheckRecoveryVerificationCodeResultUIModel {
    object Success : CheckRecoveryVerificationCodeResultUIModel()
    object InvalidCode : CheckRecoveryVerificationCodeResultUIModel()
    object UnknownError : CheckRecoveryVerificationCodeResultUIModel()
    object NoConnection : CheckRecoveryVerificationCodeResultUIModel()
    object ExpiredCode : CheckRecoveryVerificationCodeResultUIModel()
    object TooManyAttempts : CheckRecoveryVerificationCodeResultUIModel()
}
