/*
 * Creates the account from data already gathered in the auth process plus the chosen two-factor
 * password, with a progress dialog shown while it runs. Each use case result maps to a
 * TfaCreateAccountWithPredefinedDataUIModel, and any thrown error becomes UnknownError.
 */
package com.selvevik.featureauthworkspace.presentation.tfa.password.create

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.CreateAccountWithPredefinedDataResult
import com.selvevik.domain.auth.usecase.CreateAccountWithPredefinedDateUseCase
import com.selvevik.ui.auth.model.TfaCreateAccountWithPredefinedDataUIModel
import com.selvevik.ui.navigation.router.DialogRouter
import toothpick.InjectConstructor

@InjectConstructor
class TfaCreatePasswordViewModel(
  private val createAccountWithPredefinedDateUseCase: CreateAccountWithPredefinedDateUseCase,
  private val dialogRouter: DialogRouter,
  private val exceptionHandler: ExceptionHandler
) : ViewModel() {

  suspend fun createAccountWithPredefinedData(
    authProcessId: AuthProcessId,
    tfaPassword: String
  ): TfaCreateAccountWithPredefinedDataUIModel {
    // The dialog opened here is closed in the also block after onErrorValue, so it closes for
    // every value runSafe produces, whether success, mapped failure or caught error.
    dialogRouter.showProgressDialog()

    return exceptionHandler.runSafe {
      // This when is used as an expression and has no else branch, so adding a new Failure value
      // will stop compilation until it is mapped here.
      when (val createAccountResult = createAccountWithPredefinedDateUseCase(
          authProcessId,
          tfaPassword
      )) {
        is CreateAccountWithPredefinedDataResult.Success -> TfaCreateAccountWithPredefinedDataUIModel.Success
        CreateAccountWithPredefinedDataResult.Failure.VERIFICATION_CODE_INVALID -> TfaCreateAccountWithPredefinedDataUIModel.InvalidCode
        CreateAccountWithPredefinedDataResult.Failure.VERIFICATION_CODE_EXPIRE -> TfaCreateAccountWithPredefinedDataUIModel.ExpiredCode
        CreateAccountWithPredefinedDataResult.Failure.CONNECTION_PROBLEM -> TfaCreateAccountWithPredefinedDataUIModel.NoConnection
      }
    }
        .onErrorValue(TfaCreateAccountWithPredefinedDataUIModel.UnknownError)
        .also { dialogRouter.closeDialog() }
  }
}
