/*
 * Provides the workspace environment of the current active environment; get throws
 * NullPointerException when there is no active environment or when it has no workspace
 * environment.
 */
package com.selvevik.domain.environment

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class WorkspaceActiveEnvironmentProvider(
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase
): Provider<Environment> {

    override fun get(): Environment {
        return getActiveEnvironmentUseCase()!!.workspaceActiveEnvironment!!
    }
}
