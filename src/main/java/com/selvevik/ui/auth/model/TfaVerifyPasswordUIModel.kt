/*
 * Sealed result set for password verification; every case except RecoveryCodeSent is a stateless
 * singleton object.
 */
package com.selvevik.ui.auth.model

import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmState

sealed class TfaVerifyPasswordUIModel {
    object RequiredField : TfaVerifyPasswordUIModel()

    object WrongPassword : TfaVerifyPasswordUIModel()
    object TooManyAttempts : TfaVerifyPasswordUIModel()
    object SuccessAuth : TfaVerifyPasswordUIModel()
    object UnknownError : TfaVerifyPasswordUIModel()
    object UnknownConnection : TfaVerifyPasswordUIModel()
    object CriticalTFAError : TfaVerifyPasswordUIModel()
    /**
     * Carries three domain entities; as a data class, instances with equal fields are equal and
     * have matching hash codes.
     */
    data class RecoveryCodeSent(
        val confirmState: ConfirmState,
        val authWay: AuthWay,
        val authProcessId: AuthProcessId,
    ) : TfaVerifyPasswordUIModel()
}
