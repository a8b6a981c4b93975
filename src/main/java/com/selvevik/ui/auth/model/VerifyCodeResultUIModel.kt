/*
 * Sealed result set for code verification: eleven field-less singleton objects plus two data
 * classes, so a when over it can be exhaustive.
 */
package com.selvevik.ui.auth.model

import com.selvevik.domain.common.entity.ChatId

sealed class VerifyCodeResultUIModel {

    object NoConnection : VerifyCodeResultUIModel()

    object InvalidCode : VerifyCodeResultUIModel()
    object ExpiredCode : VerifyCodeResultUIModel()
    object TooManyAttempts : VerifyCodeResultUIModel()
    object RequiredCode : VerifyCodeResultUIModel()
    object UnknownError : VerifyCodeResultUIModel()
    object SuccessAuth : VerifyCodeResultUIModel()
    object VerifyTFA : VerifyCodeResultUIModel()
    object CreatePredefinedAccount : VerifyCodeResultUIModel()
    object CreateTFA : VerifyCodeResultUIModel()
    object CreateHome : VerifyCodeResultUIModel()
    /**
     * Keeps the verification code as a plain String, so it appears in the generated toString
     * output.
     */
    data class CreateAccount(val verificationCode: String) : VerifyCodeResultUIModel()
    data class OpenChat(val chatId: ChatId) : VerifyCodeResultUIModel()
}
