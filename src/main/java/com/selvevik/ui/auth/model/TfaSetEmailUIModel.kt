/*
 * Models the result of setting an email: one variant that carries the confirm state and auth
 * process id, or a failure.
 */
package com.selvevik.ui.auth.model

import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.ConfirmState

sealed class TfaSetEmailUIModel {
    data class EmailSet(
        val confirmState: ConfirmState,
        val authProcessId: AuthProcessId,
    ) : TfaSetEmailUIModel()

    /**
     * Failures are objects without fields, so every instance of each is the same value.
     */
    object InvalidEmail : TfaSetEmailUIModel()
    object RequiredField : TfaSetEmailUIModel()
    object UnknownConnection : TfaSetEmailUIModel()
    object UnknownError : TfaSetEmailUIModel()
}
