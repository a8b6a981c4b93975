/*
 * Shared helpers for the intent tests. fake builds a reflection proxy that answers each call by
 * method name and arguments. environmentRepository is a fake whose active environment lives in a
 * mutable property. The openAppScope functions open Toothpick's app scope and bind a
 * DIModulesProvider, so each scope opened later gets its modules chosen by its name.
 */
package com.selvevik.ui.intent

import com.selvevik.common.di.DIModulesProvider
import com.selvevik.common.di.ScopeName
import com.selvevik.domain.environment.EnvironmentRepository
import com.selvevik.domain.environment.entity.ActiveEnvironment
import java.lang.reflect.Proxy
import kotlin.reflect.KMutableProperty0
import toothpick.config.Module
import toothpick.ktp.KTP
import toothpick.ktp.binding.bind
import toothpick.ktp.binding.module

/** A [T] whose every call [answer] gets by the method's name and arguments. */
internal inline fun <reified T> fake(crossinline answer: (String, Array<Any?>?) -> Any?): T =
    Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, method, args ->
        answer(method.name, args)
    } as T

/** An environment repository whose active environment is read from and set into [active]. */
internal fun environmentRepository(active: KMutableProperty0<ActiveEnvironment>): EnvironmentRepository = fake { name, args ->
    when (name) {
        "getActiveEnvironment" -> active.get()
        "setActiveEnvironmentAsync" -> { active.set(args!![0] as ActiveEnvironment); Unit }
        else -> error(name)
    }
}

/** Opens the app scope; each scope a handler opens below it gets the modules [modulesFor] gives its name. */
internal fun openAppScope(modulesFor: (ScopeName) -> Array<Module>) {
    // KTP.openScope returns the AppScope, opening it if needed, and installs the provider binding
    // into it.
    KTP.openScope(ScopeName.AppScope).installModules(module {
        bind<DIModulesProvider>().toInstance(object : DIModulesProvider {
            // Modules are chosen only when a scope asks for them, so modulesFor sees each scope's
            // name at that moment. The overload below casts that name to ScopeName.UniqueScope and
            // throws for any other kind.
            override fun getModulesFor(scopeName: ScopeName) = modulesFor(scopeName)
        })
    })
}

/** Opens the app scope; a scope opened for [environmentsScope] gets [environmentsModules], every other one [modules]. */
internal fun openAppScope(modules: Array<Module>, environmentsScope: ScopeName, environmentsModules: Array<Module>) =
    openAppScope { scopeName ->
        if ((scopeName as ScopeName.UniqueScope).originalScopeName == environmentsScope) environmentsModules else modules
    }
