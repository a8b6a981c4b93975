/*
 * Toothpick module that binds Environment to the one instance passed at construction.
 */
package com.selvevik.domain.environment

import com.selvevik.domain.environment.entity.Environment
import toothpick.config.Module
import toothpick.ktp.binding.bind

class TargetEnvironmentModule(
    environment: Environment
): Module() {

    init {
        bind<Environment>().toInstance(environment)
    }
}
