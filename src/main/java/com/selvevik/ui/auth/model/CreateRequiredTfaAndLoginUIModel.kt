/*
 * Outcomes of setting up required two-factor auth and then logging in.
 */
package com.selvevik.ui.auth.model

/**
 * Cases mirror the other code results, all without data.
 */
sealed class CreateRequiredTfaAndLoginUIModel {
    object Success : CreateRequiredTfaAndLoginUIModel()
    object InvalidCode : CreateRequiredTfaAndLoginUIModel()
    object NoConnection : CreateRequiredTfaAndLoginUIModel()
    object ExpiredCode : CreateRequiredTfaAndLoginUIModel()
    object UnknownError : CreateRequiredTfaAndLoginUIModel()
    object TooManyAttempts : CreateRequiredTfaAndLoginUIModel()
}
