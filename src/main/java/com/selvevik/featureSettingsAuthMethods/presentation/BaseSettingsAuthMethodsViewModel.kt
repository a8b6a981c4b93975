/*
 * Turns request failures from a subclass's use cases into error states the screen can show.
 * detectError drops any throwable that is not a RequestException. detectErrors then picks a string
 * resource for each known exception type and passes it to updateError as a VmState.Error.
 * Subclasses can override detectErrors to handle more cases, and can call super for the shared
 * ones.
 */
package com.selvevik.featureSettingsAuthMethods.presentation

import com.selvevik.common.exception.PhoneCodeInvalidException
import com.selvevik.common.exception.PhoneCodeTooManyAttemptsException
import com.selvevik.common.exception.RegistrationClosedException
import com.selvevik.common.exception.RequestException
import com.selvevik.common.exception.VerificationCodeExpiredException
import com.selvevik.common.exception.VerificationCodeInvalidException
import com.selvevik.core.base.BaseViewModel
import com.selvevik.core.usecase.UseCase
import com.selvevik.featureSettingsAuthMethods.R
import com.selvevik.shareui.ContextString

abstract class BaseSettingsAuthMethodsViewModel(vararg useCases: UseCase) :
    BaseViewModel<VmAction, VmState>(*useCases) {

    /**
     * Subclasses can pass any failure here without checking its type first.
     */
    protected fun detectError(aError: Throwable) {
        if (aError is RequestException) {
            detectErrors(aError)
        }
    }

    protected open fun detectErrors(exception: RequestException) {
        // Too many attempts and any unlisted exception set no error state, and an invalid
        // verification code or an invalid phone code both show the same message.
        when (exception) {
            is PhoneCodeTooManyAttemptsException -> {
                //nothing
            }

            is VerificationCodeExpiredException -> updateError(
                VmState.Error(ContextString(R.string.mobile_code_expired_alert))
            )

            is VerificationCodeInvalidException,
            is PhoneCodeInvalidException -> {
                updateError(VmState.Error(ContextString(R.string.mobile_phone_code_invalid)))
            }

            is RegistrationClosedException -> updateError(
                VmState.Error(ContextString(R.string.mobile_unavailable_function_alert))
            )

            else -> Unit
        }
    }
}
