/*
 * Result of requesting a confirmation: Success carries the resulting ConfirmState, while Failure
 * is one fixed reason such as a connection problem, invalid contact or closed registration.
 */
package com.selvevik.domain.auth.entity

sealed interface ConfirmStateResult {

    class Success(val state: ConfirmState) : ConfirmStateResult

    enum class Failure : ConfirmStateResult {
        CONNECTION_PROBLEM,
        INVALID_PHONE,
        INVALID_EMAIL,
        REGISTRATION_CLOSE,
        CAN_NOT_ADD_AUTH_WAY
    }
}
