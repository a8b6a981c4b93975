/*
 * Outcome of a TFA-password operation: one Success object, or one of four Failure values covering
 * connection, expired code, mismatch and attempts.
 */
package com.selvevik.domain.two.factor.authorization.entity

sealed interface TfaPasswordResult {
    object Success : TfaPasswordResult
    enum class Failure : TfaPasswordResult {
        CONNECTION_PROBLEM,
        EXPIRED_VERIFICATION_CODE,
        NOT_EQUAL_PASSWORD,
        TOO_MANY_ATTEMPTS
    }
}
