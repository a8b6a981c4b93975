/*
 * Exposes one check: the user counts as not authorized exactly when the use case returns no active
 * environment.
 */
package com.selvevik.ui.intent.auth

import androidx.lifecycle.ViewModel
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import toothpick.InjectConstructor

@InjectConstructor
class AuthIntentHandingViewModel(
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase
) : ViewModel() {

    fun isNotAuthorized(): Boolean = getActiveEnvironmentUseCase() == null
}
