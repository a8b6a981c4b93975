/*
 * Binds Environment in Toothpick scopes. Two lazily built modules tie it to the workspace or
 * globalspace active environment. The helper functions open a per-environment child of the app
 * scope, or a uniqueDIScope, with Environment bound to an explicit target, and then resolve
 * instances or run code there.
 */
package com.selvevik.domain.environment

import com.selvevik.common.di.ScopeName
import com.selvevik.common.di.getModules
import com.selvevik.common.di.uniqueDIScope
import com.selvevik.domain.environment.entity.Environment
import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module
import toothpick.ktp.extension.getInstance
import kotlin.reflect.KClass

/**
 * providesSingleton keeps the first Environment produced, so later changes to the active
 * environment do not reach scopes using this module.
 */
val workspaceActiveEnvironmentModule: Module by lazy {
    module {
        bind<Environment>().toProvider<WorkspaceActiveEnvironmentProvider>().providesSingleton()
    }
}

val globalspaceActiveEnvironmentModule: Module by lazy {
    module {
        bind<Environment>().toProvider<GlobalspaceActiveEnvironmentProvider>().providesSingleton()
    }
}

fun KTP.getTargetEnvironmentScope(
    environment: Environment
): Scope {
    val appScope = openScope(ScopeName.AppScope)
    val scopeName = ScopeName.TargetEnvironmentScope(environment)
    // The scope name's own modules are installed alongside a module that binds Environment to the
    // given value.
    return appScope.openSubScope(scopeName).installModules(
        *scopeName.getModules(),
        TargetEnvironmentModule(environment)
    )
}

inline fun <reified T> KTP.getFor(environment: Environment): T {
    val scope = getTargetEnvironmentScope(environment)
    return scope.getInstance()
}

fun <T : Any> KTP.getFor(environment: Environment, type: KClass<T>): T {
    val scope = getTargetEnvironmentScope(environment)
    return scope.getInstance(type.java)
}

suspend inline fun <T> uniqueTargetEnvScope(
    scopeName: ScopeName,
    targetEnvironment: Environment,
    crossinline block: suspend (targetEnvironmentScope: Scope) -> T?
): T? = uniqueDIScope(scopeName) {
    val targetEnvironmentScope = installModules(TargetEnvironmentModule(targetEnvironment))
    return@uniqueDIScope block(targetEnvironmentScope)
}
