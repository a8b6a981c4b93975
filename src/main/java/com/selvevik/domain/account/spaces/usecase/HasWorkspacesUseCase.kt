/*
 * Answers synchronously from GetActiveEnvironmentUseCase, taking a fresh reading on every call
 * instead of observing later changes to the environment.
 */
package com.selvevik.domain.account.spaces.usecase

import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import toothpick.InjectConstructor

@InjectConstructor
class HasWorkspacesUseCase(private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase) {

    /**
     * True when the active environment has a workspace open; false with none or no environment.
     */
    operator fun invoke(): Boolean = getActiveEnvironmentUseCase()?.workspaceId != null
}
