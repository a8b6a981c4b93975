/*
 * Converts the domain result of starting an auth process into the send-code UI state, keeping the
 * chosen auth way alongside it; any failure not matched below reaches the else branch and throws
 * IllegalStateException.
 */
package com.selvevik.ui.auth.mapper

import com.selvevik.domain.auth.entity.AuthProcessResult
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.ui.auth.model.SendCodeUIModel

internal fun AuthProcessResult.toUI(authWay: AuthWay): SendCodeUIModel = when (this) {
    is AuthProcessResult.Success -> SendCodeUIModel.ProcessCodeSent(process.confirmState, authWay, process.step.authProcessId)
    AuthProcessResult.Failure.REGISTRATION_CLOSE -> SendCodeUIModel.RegistrationClosed
    AuthProcessResult.Failure.INVALID_PHONE -> SendCodeUIModel.InvalidPhone
    AuthProcessResult.Failure.INVALID_EMAIL -> SendCodeUIModel.InvalidEmail
    AuthProcessResult.Failure.INVALID_INVITE_CODE -> SendCodeUIModel.InvalidInviteCode
    AuthProcessResult.Failure.USER_ALREADY_INVITED -> SendCodeUIModel.UserAlreadyInvited
    AuthProcessResult.Failure.FORCE_UPDATE -> SendCodeUIModel.ForceUpdate
    AuthProcessResult.Failure.OUTDATED_SERVER -> SendCodeUIModel.OutdatedServer
    AuthProcessResult.Failure.CONNECTION_PROBLEM -> SendCodeUIModel.NoConnection
    else -> error("Wrong AuthProcess result")
}
