/*
 * Outcome of a verification-code operation: one Success object, or one of four Failure values
 * covering connection, attempts, expiry and invalid code.
 */
package com.selvevik.domain.two.factor.authorization.entity

sealed interface TfaCodeResult {
    object Success : TfaCodeResult
    enum class Failure : TfaCodeResult {
        CONNECTION_PROBLEM,
        TOO_MANY_ATTEMPTS,
        VERIFICATION_CODE_EXPIRED,
        VERIFICATION_CODE_INVALID,
    }
}
