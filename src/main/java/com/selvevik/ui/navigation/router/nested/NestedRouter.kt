/*
 * Wraps Cicerone's BaseRouter in a small navigation API, where each method builds one or two
 * commands and hands them to executeCommands in a single call.
 */
package com.selvevik.ui.navigation.router.nested

import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.selvevik.ui.navigation.Animations
import com.selvevik.ui.navigation.Forward
import com.selvevik.ui.navigation.ForwardWithAnimation
import com.selvevik.ui.navigation.FragmentScreen

class NestedRouter : BaseRouter() {
    fun navigateTo(screen: FragmentScreen, animations: Animations? = null) {
        // With animations, the app's ForwardWithAnimation carries them; otherwise the app's own
        // Forward command is used with true as its second argument.
        if (animations != null) {
            executeCommands(ForwardWithAnimation(screen, animations))
        } else {
            executeCommands(Forward(screen, true))
        }
    }

    fun backTo(screen: Screen) {
        executeCommands(BackTo(screen))
    }

    fun back() {
        executeCommands(Back())
    }

    fun newRootScreen(screen: Screen) {
        // BackTo(null) first pops the stack down to its root, then Replace swaps that root for the
        // new screen, so the screen ends up as the only entry.
        executeCommands(BackTo(null), Replace(screen))
    }
}
