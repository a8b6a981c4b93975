/*
 * Maps the result of requesting a confirm state into the send-code UI state, tagging it with the
 * auth way used.
 */
package com.selvevik.ui.auth.mapper

import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmStateResult
import com.selvevik.ui.auth.model.SendCodeUIModel

internal fun ConfirmStateResult.toUI(authMethod: AuthWay): SendCodeUIModel = when (this) {
    is ConfirmStateResult.Success -> SendCodeUIModel.CodeSent(state, authMethod)
    // Unlike the auth process mapper, success here produces CodeSent with no process id.
    ConfirmStateResult.Failure.REGISTRATION_CLOSE -> SendCodeUIModel.RegistrationClosed
    ConfirmStateResult.Failure.INVALID_PHONE -> SendCodeUIModel.InvalidPhone
    ConfirmStateResult.Failure.INVALID_EMAIL -> SendCodeUIModel.InvalidEmail
    // A refused new auth way is shown as a uniqueness error.
    ConfirmStateResult.Failure.CAN_NOT_ADD_AUTH_WAY -> SendCodeUIModel.AuthWayNotUnique
    ConfirmStateResult.Failure.CONNECTION_PROBLEM -> SendCodeUIModel.NoConnection
}
