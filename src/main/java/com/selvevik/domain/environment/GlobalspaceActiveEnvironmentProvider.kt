/*
 * Provides the globalspace environment of the current active environment; get throws
 * NullPointerException through !! when GetActiveEnvironmentUseCase returns null.
 */
package com.selvevik.domain.environment

import com.selvevik.domain.environment.entity.Environment
import com.selvevik.domain.environment.usecase.GetActiveEnvironmentUseCase
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class GlobalspaceActiveEnvironmentProvider(
    private val getActiveEnvironmentUseCase: GetActiveEnvironmentUseCase
): Provider<Environment> {

    override fun get(): Environment {
        return getActiveEnvironmentUseCase()!!.globalspaceActiveEnvironment
    }
}
