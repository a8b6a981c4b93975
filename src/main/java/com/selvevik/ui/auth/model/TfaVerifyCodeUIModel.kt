/*
 * Sealed result set for code verification, so a when over it can be exhaustive without an else
 * branch.
 */
package com.selvevik.ui.auth.model

sealed class TfaVerifyCodeUIModel {

    object NoConnection : TfaVerifyCodeUIModel()

    object InvalidCode : TfaVerifyCodeUIModel()
    object ExpiredCode : TfaVerifyCodeUIModel()
    object RequiredField : TfaVerifyCodeUIModel()
    object UnknownError: TfaVerifyCodeUIModel()

    data class ResendCodeSuccess(val fewAttempts: Boolean): TfaVerifyCodeUIModel()
    object VerifyCodeSuccess : TfaVerifyCodeUIModel()
    /**
     * Bundles a title resource id, an email and a remaining time value.
     */
    data class StartTimer(
        val titleResId: Int,
        val email: String,
        val timeLeft: Long): TfaVerifyCodeUIModel()
}
