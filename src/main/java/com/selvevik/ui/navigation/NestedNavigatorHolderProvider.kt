/*
 * Supplies the nested NavigatorHolder by creating a Cicerone around the injected NestedRouter.
 * Each get() call builds a new Cicerone, so the module's singleton binding keeps it single.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.selvevik.ui.navigation.router.nested.NestedRouter
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class NestedNavigatorHolderProvider(private val router: NestedRouter) : Provider<NavigatorHolder> {
    override fun get(): NavigatorHolder = Cicerone.create(router).getNavigatorHolder()
}
