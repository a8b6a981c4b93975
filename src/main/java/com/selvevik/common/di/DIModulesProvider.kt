/*
 * Maps a scope name to the Toothpick modules that the scope should install.
 */
package com.selvevik.common.di

import toothpick.config.Module

interface DIModulesProvider {
    fun getModulesFor(scopeName: ScopeName): Array<Module>
}
