/*
 * Result of creating an account from predefined data: Success yields the LoginToAccount used to
 * continue, and Failure names a connection problem or an expired or invalid verification code.
 */
package com.selvevik.domain.auth.entity

sealed interface CreateAccountWithPredefinedDataResult {

    class Success(val process: LoginToAccount) : CreateAccountWithPredefinedDataResult

    enum class Failure : CreateAccountWithPredefinedDataResult {
        CONNECTION_PROBLEM,
        VERIFICATION_CODE_EXPIRE,
        VERIFICATION_CODE_INVALID
    }
}
