/*
 * Fetches the modules for a scope name from the DIModulesProvider bound in the app scope, then
 * installs them into a scope and returns that scope for chaining.
 */
@file:JvmName("DIModulesProviderKt")

package com.selvevik.common.di

import toothpick.Scope
import toothpick.config.Module
import toothpick.ktp.KTP

fun ScopeName.getModules(): Array<Module> = KTP.openScope(ScopeName.AppScope)
    .getInstance(DIModulesProvider::class.java, null).getModulesFor(this@getModules)

fun Scope.installModulesFor(scopeName: ScopeName): Scope {
    val modules = scopeName.getModules()
    return this.installModules(*modules)
}
