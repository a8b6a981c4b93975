/*
 * Maps each outcome of checking a confirmation code to the result the verification screen reacts
 * to.
 */
package com.selvevik.ui.auth.mapper

import com.selvevik.domain.auth.entity.VerifyConfirmationCodeResult
import com.selvevik.ui.auth.model.VerifyCodeResultUIModel

/**
 * The when has no else, so the compiler requires a branch for every case; adding a new failure
 * forces a mapping here.
 */
internal fun VerifyConfirmationCodeResult.toUI(): VerifyCodeResultUIModel = when (this) {
    VerifyConfirmationCodeResult.Success -> VerifyCodeResultUIModel.SuccessAuth
    VerifyConfirmationCodeResult.Failure.VERIFICATION_CODE_INVALID -> VerifyCodeResultUIModel.InvalidCode
    VerifyConfirmationCodeResult.Failure.CONNECTION_PROBLEM -> VerifyCodeResultUIModel.NoConnection
    VerifyConfirmationCodeResult.Failure.TOO_MANY_ATTEMPTS -> VerifyCodeResultUIModel.TooManyAttempts
    // A phone code failure and a verification code failure both become InvalidCode, so the UI
    // cannot tell them apart.
    VerifyConfirmationCodeResult.Failure.PHONE_CODE_INVALID -> VerifyCodeResultUIModel.InvalidCode
    VerifyConfirmationCodeResult.Failure.VERIFICATION_CODE_EXPIRED -> VerifyCodeResultUIModel.ExpiredCode
}
