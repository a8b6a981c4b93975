/*
 * Registers an email address as a new auth way on the current environment's server and reports the
 * outcome as a SendCodeUIModel.
 */
package com.selvevik.featureauthworkspace.presentation.auth.way.add.email

import androidx.lifecycle.ViewModel
import com.selvevik.common.exception.ExceptionHandler
import com.selvevik.common.exception.runSafe
import com.selvevik.domain.auth.entity.AuthWay
import com.selvevik.domain.auth.ways.usecase.AddAuthWayUseCase
import com.selvevik.domain.environment.entity.Environment
import com.selvevik.ui.auth.mapper.toUI
import com.selvevik.ui.auth.model.SendCodeUIModel
import toothpick.InjectConstructor

@InjectConstructor
class NewEmailAuthWayViewModel(
    private val environment: Environment,
    private val addAuthWayUseCase: AddAuthWayUseCase,
    private val exceptionHandler: ExceptionHandler
) : ViewModel() {

    suspend fun sendCode(email: String): SendCodeUIModel {
        // isBlank covers empty and whitespace-only input, so "  " returns EmptyEmail without
        // reaching the use case.
        if (email.isBlank()) {
            return SendCodeUIModel.EmptyEmail
        }

        val authWay = AuthWay(
            server = environment.server,
            value = email,
            type = AuthWay.Type.EMAIL
        )

        // The use case result is mapped against the same authWay that was sent; onErrorValue
        // supplies UnknownError as the error outcome.
        return exceptionHandler.runSafe {
            val result = addAuthWayUseCase.invoke(authWay)
            result.toUI(authWay)
        }.onErrorValue(SendCodeUIModel.UnknownError)
    }

}
