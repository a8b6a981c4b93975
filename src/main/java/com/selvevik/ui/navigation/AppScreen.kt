package com.selvevik.ui.navigation

import com.github.terrakok.cicerone.Screen

/**
 * Sealed, so the when blocks in AppNavigator cover every kind of screen without an else.
 */
sealed class AppScreen : Screen {
    override val screenKey: String
        get() = super.screenKey
}
