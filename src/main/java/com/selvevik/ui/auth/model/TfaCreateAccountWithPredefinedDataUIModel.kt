/*
 * Lists the results of creating an account with predefined data as singletons: one success and
 * four failures, none carrying data.
 */
package com.selvevik.ui.auth.model

sealed class TfaCreateAccountWithPredefinedDataUIModel {
    object Success : TfaCreateAccountWithPredefinedDataUIModel()
    object ExpiredCode : TfaCreateAccountWithPredefinedDataUIModel()
    object InvalidCode : TfaCreateAccountWithPredefinedDataUIModel()
    object NoConnection : TfaCreateAccountWithPredefinedDataUIModel()
    object UnknownError : TfaCreateAccountWithPredefinedDataUIModel()
}
