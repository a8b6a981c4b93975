/*
 * Outcome of one auth step, such as a code or password check. Success carries the next
 * AuthProcessStep, and Failure lists code, format and TFA errors.
 */
package com.selvevik.domain.auth.entity

sealed interface AuthProcessStepResult {

    class Success(val process: AuthProcessStep) : AuthProcessStepResult

    enum class Failure : AuthProcessStepResult {
        CONNECTION_PROBLEM,
        INVALID_FORMAT,
        FILED_BLANK,
        VERIFICATION_CODE_EXPIRED,
        VERIFICATION_CODE_INVALID,
        TOO_MANY_ATTEMPTS,
        TFA_CODE_NOT_EQUALS,
        TFA_TOO_MANY_ATTEMPTS,
        TFA_DOES_NOT_EXIST,
    }
}
