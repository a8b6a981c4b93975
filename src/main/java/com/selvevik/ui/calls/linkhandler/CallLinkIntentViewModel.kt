/*
 * Reports the user as not authorized when the injected use case returns no active environment,
 * which is null.
 */
package com.selvevik.ui.calls.linkhandler

import androidx.lifecycle.ViewModel
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import toothpick.InjectConstructor

@InjectConstructor
class CallLinkIntentViewModel(
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase
) : ViewModel() {

    fun isNotAuthorized(): Boolean = getActiveEnvironmentUseCase() == null
}
