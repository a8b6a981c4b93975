/*
 * Result of checking a TFA recovery code: either a payload-free singleton Success, or a Failure
 * reason such as expiry, an invalid code or too many attempts.
 */
package com.selvevik.domain.auth.entity

sealed interface CheckTfaRecoveryVerificationCodeResult {

    object Success : CheckTfaRecoveryVerificationCodeResult

    enum class Failure : CheckTfaRecoveryVerificationCodeResult {
        VERIFICATION_CODE_EXPIRED,
        VERIFICATION_CODE_INVALID,
        TOO_MANY_ATTEMPTS,
        TOO_MANY_TFA_ATTEMPTS,
        CONNECTION_PROBLEM
    }
}
