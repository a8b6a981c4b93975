/*
 * Models the outcome of sending an auth code as one closed set of types, so a `when` over it must
 * cover every case without an else branch. Two success variants carry the confirm state and auth
 * way, and one failure carries the rejected server name.
 */
package com.selvevik.ui.auth.model

import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.entity.ConfirmState

sealed class SendCodeUIModel {
    data class CodeSent(
        val confirmState: ConfirmState,
        val authMethod: AuthWay,
    ) : SendCodeUIModel()
    /**
     * Holds the same fields as CodeSent plus an auth process id, so callers tell the two successes
     * apart by type.
     */
    data class ProcessCodeSent(
        val confirmState: ConfirmState,
        val authMethod: AuthWay,
        val authProcessId: AuthProcessId,
    ) : SendCodeUIModel()

    data class InvalidCustomServer(val customServerName: String) : SendCodeUIModel()

    /**
     * Each remaining outcome is a payload-free singleton, matched with `is` or by identity.
     */
    object AuthWayNotUnique : SendCodeUIModel()
    object EmptyEmail : SendCodeUIModel()
    object EmptyPhone : SendCodeUIModel()
    object InvalidEmail : SendCodeUIModel()
    object UnknownError : SendCodeUIModel()
    object UserAlreadyInvited : SendCodeUIModel()
    object InvalidPhone : SendCodeUIModel()
    object InvalidPhoneLength : SendCodeUIModel()
    object RegistrationClosed : SendCodeUIModel()
    object InvalidInviteCode : SendCodeUIModel()
    object OutdatedServer: SendCodeUIModel()
    object NoConnection : SendCodeUIModel()
    object ForceUpdate: SendCodeUIModel()
}
