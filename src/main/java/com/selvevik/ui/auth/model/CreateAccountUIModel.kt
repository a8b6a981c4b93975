/*
 * Outcomes of submitting the account creation form.
 */
package com.selvevik.ui.auth.model

import com.selvevik.domain.auth.entity.AuthProcessStep

sealed class CreateAccountUIModel {

    object InvalidFormat : CreateAccountUIModel()
    object NoConnection : CreateAccountUIModel()
    object RequiredFiled : CreateAccountUIModel()
    object UnknownError : CreateAccountUIModel()
    /**
     * Only success carries data: the next auth process step.
     */
    data class AccountSubmitted(val step: AuthProcessStep) : CreateAccountUIModel()
}
