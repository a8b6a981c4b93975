/*
 * Lists the outcomes of a two-factor check screen: three success cases carry a code, or an email
 * with a ttl, while SuccessDisable and the five error cases carry no data.
 */
package com.selvevik.ui.two.factor.authorization.check.model

sealed class TfaCheckUIModel {
    data class SuccessEditTfaCode(val tfaCode: String) : TfaCheckUIModel()

    data class SuccessEditEmail(val tfaCode: String) : TfaCheckUIModel()

    data class SuccessForgotTfaCode(val email: String, val ttl: Long) : TfaCheckUIModel()

    object SuccessDisable : TfaCheckUIModel()

    object EmptyPassword : TfaCheckUIModel()

    object WrongPassword : TfaCheckUIModel()

    object UnknownError : TfaCheckUIModel()

    object UnknownConnection : TfaCheckUIModel()

    object TooManyAttempts : TfaCheckUIModel()
}
