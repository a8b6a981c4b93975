/*
 * Supplies a NavigatorHolder by creating a Cicerone around the injected Router. Each get() call
 * builds a new Cicerone, so the singleton binding keeps one.
 */
package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Cicerone
import com.github.terrakok.cicerone.NavigatorHolder
import com.selvevik.ui.navigation.router.Router
import javax.inject.Provider
import toothpick.InjectConstructor

@InjectConstructor
class NavigatorHolderProvider(private val router: Router) : Provider<NavigatorHolder> {
    override fun get(): NavigatorHolder = Cicerone.create(router).getNavigatorHolder()
}
