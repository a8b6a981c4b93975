/*
 * Lists the states a code-verification screen can show; only StartTimer carries data (a title
 * resource, the email and the time left), while the rest are fixed success or error outcomes.
 */
package com.selvevik.ui.two.factor.authorization.code.model

sealed class VerifyCodeUIModel {
    object VerifyCodeSuccess : VerifyCodeUIModel()

    data class StartTimer(val titleResId: Int, val email: String, val timeLeft: Long) : VerifyCodeUIModel()

    object ResendCodeSuccess : VerifyCodeUIModel()

    object NoConnection : VerifyCodeUIModel()

    object ExpiredCode : VerifyCodeUIModel()

    object InvalidCode : VerifyCodeUIModel()

    object UnknownError : VerifyCodeUIModel()

    object EmptyCode : VerifyCodeUIModel()

    object TooManyTfaAttempts : VerifyCodeUIModel()
}
