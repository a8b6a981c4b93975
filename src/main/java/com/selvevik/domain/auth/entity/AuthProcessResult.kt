/*
 * Outcome of starting or resending an auth process. Success wraps the AuthProcess, and Failure
 * enumerates each rejection reason.
 */
package com.selvevik.domain.auth.entity

sealed interface AuthProcessResult {

    class Success(val process: AuthProcess) : AuthProcessResult

    enum class Failure : AuthProcessResult {
        CONNECTION_PROBLEM,
        INVALID_PHONE,
        INVALID_EMAIL,
        FORCE_UPDATE,
        REGISTRATION_CLOSE,
        OUTDATED_SERVER,
        NO_VALID,
        USER_ALREADY_INVITED,
        INVALID_INVITE_CODE
    }
}
