/*
 * Result of logging in: Success carries the LoginToAccount data, and Failure reports a connection
 * problem or an expired or invalid verification code.
 */
package com.selvevik.domain.auth.entity

sealed interface LoginToAccountResult {

    class Success(val process: LoginToAccount) : LoginToAccountResult

    enum class Failure : LoginToAccountResult {
        CONNECTION_PROBLEM,
        VERIFICATION_CODE_EXPIRE,
        VERIFICATION_CODE_INVALID
    }
}
