/*
 * Outcomes of recovering two-factor access with a code.
 */
package com.selvevik.ui.auth.model

sealed class RecoverTfaCodeResultUIModel {
    object Success : RecoverTfaCodeResultUIModel()
    object InvalidCode : RecoverTfaCodeResultUIModel()
    object UnknownError : RecoverTfaCodeResultUIModel()
    object NoConnection : RecoverTfaCodeResultUIModel()
    object ExpiredCode : RecoverTfaCodeResultUIModel()
    object TooManyAttempts : RecoverTfaCodeResultUIModel()
    /**
     * The only code result here that reports a rejected password.
     */
    object WrongPassword : RecoverTfaCodeResultUIModel()
}
