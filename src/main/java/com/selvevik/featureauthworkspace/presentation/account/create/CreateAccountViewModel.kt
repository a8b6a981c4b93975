/*
 * Builds a NewAccount from the four name and job fields, submits it for the given auth process
 * through SubmitAccountUseCase, and maps the step result to a CreateAccountUIModel for the screen.
 * The work runs inside exceptionHandler.runSafe, and UnknownError is passed to onErrorValue as the
 * fallback model.
 */
package com.selvevik.featureauthworkspace.presentation.account.create

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthProcessId
import com.selvevik.domain.auth.entity.AuthProcessStepResult
import com.selvevik.domain.auth.entity.NewAccount
import com.selvevik.domain.auth.usecase.SubmitAccountUseCase
import com.selvevik.ui.auth.model.CreateAccountUIModel
import toothpick.InjectConstructor

@InjectConstructor
class CreateAccountViewModel(
    private val submitAccountUseCase: SubmitAccountUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun createAccount(
        authProcessId: AuthProcessId,
        name: String,
        surname: String,
        patronymic: String,
        jobTitle: String
    ): CreateAccountUIModel {
        return exceptionHandler.runSafe {
            val newAccount = NewAccount(
                name = name,
                surname = surname,
                patronymic = patronymic,
                jobTitle = jobTitle
            )

            // Success carries the updated process into AccountSubmitted, and each of the three
            // listed Failure values maps to its own UI model. Any other result calls error(),
            // which throws IllegalStateException inside the runSafe block.
            when (val result = submitAccountUseCase(authProcessId, newAccount)) {
                is AuthProcessStepResult.Success -> CreateAccountUIModel.AccountSubmitted(result.process)
                AuthProcessStepResult.Failure.CONNECTION_PROBLEM -> CreateAccountUIModel.NoConnection
                AuthProcessStepResult.Failure.INVALID_FORMAT -> CreateAccountUIModel.InvalidFormat
                AuthProcessStepResult.Failure.FILED_BLANK -> CreateAccountUIModel.RequiredFiled
                else -> error("Wrong resendCode Tfa result")
            }
        }.onErrorValue(CreateAccountUIModel.UnknownError)
    }
}
