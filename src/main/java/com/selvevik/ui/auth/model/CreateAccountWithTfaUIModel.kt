/*
 * Outcomes of creating an account while confirming a two-factor code.
 */
package com.selvevik.ui.auth.model

/**
 * No case holds data; each is a single object.
 */
sealed class CreateAccountWithTfaUIModel {
    object Success : CreateAccountWithTfaUIModel()
    object InvalidCode : CreateAccountWithTfaUIModel()
    object UnknownError : CreateAccountWithTfaUIModel()
    object NoConnection : CreateAccountWithTfaUIModel()
    object ExpiredCode : CreateAccountWithTfaUIModel()
    object TooManyAttempts : CreateAccountWithTfaUIModel()
}
