/*
 * Extends Cicerone's BaseRouter with app-specific navigation. Each method builds one or more
 * command objects and hands them, in order, to a single executeCommands call. Cicerone passes
 * those commands to the current navigator, or buffers them until a navigator is attached. Dialogs
 * go through the same command stream as screens, so they keep their order relative to screen
 * changes. Methods that send several commands rely on that order, for example clearing back to the
 * root before replacing it.
 */
package com.selvevik.ui.navigation.router

import android.content.Context
import android.os.Bundle
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.BaseRouter
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.selvevik.ui.navigation.ActivityScreen
import com.selvevik.ui.navigation.Animations
import com.selvevik.ui.navigation.BackToMarked
import com.selvevik.ui.navigation.BackWithResult
import com.selvevik.ui.navigation.CloseAllDialog
import com.selvevik.ui.navigation.CloseDialog
import com.selvevik.ui.navigation.DialogScreen
import com.selvevik.ui.navigation.DismissDialog
import com.selvevik.ui.navigation.DoOnContext
import com.selvevik.ui.navigation.Forward
import com.selvevik.ui.navigation.ForwardDialog
import com.selvevik.ui.navigation.ForwardForResult
import com.selvevik.ui.navigation.ForwardOrBackToExisting
import com.selvevik.ui.navigation.ForwardOrForwardExisting
import com.selvevik.ui.navigation.ForwardWithAnimation
import com.selvevik.ui.navigation.FragmentScreen
import com.selvevik.ui.navigation.OpenDialog
import com.selvevik.ui.navigation.OpenIfNotExistDialog
import com.selvevik.ui.navigation.ReplaceAndBackClearIfNotExisting
import com.selvevik.ui.navigation.ResultCode

class Router : BaseRouter() {

    /**
     * Dialog API, it uses the same flow as others command
     */
    fun openDialog(screen: DialogScreen) {
        executeCommands(OpenDialog(screen))
    }

    fun openIfNotExistDialog(screen: DialogScreen) {
        executeCommands(OpenIfNotExistDialog(screen))
    }

    fun closeDialog(screen: DialogScreen) {
        executeCommands(CloseDialog(screen))
    }

    fun closeAllDialogs() {
        executeCommands(CloseAllDialog)
    }

    @Deprecated("user openDialog with DialogScreen")
    fun openDialog(screen: FragmentScreen) {
        executeCommands(ForwardDialog(screen, false))
    }

    @Deprecated("user closeDialog with DialogScreen")
    fun closeDialog() {
        executeCommands(DismissDialog(false))
    }

    fun openForResult(screen: FragmentScreen, requestCode: Int) {
        executeCommands(ForwardForResult(screen, requestCode))
    }

    fun replaceScreen(screen: Screen) {
        executeCommands(Replace(screen))
    }

    fun backWithResult(resultCode: ResultCode, result: Bundle) {
        executeCommands(BackWithResult(resultCode = resultCode, result = result))
    }

    fun navigateTo(screen: ActivityScreen) {
        executeCommands(Forward((screen as Screen), false))
    }


    /**
     * With animations, the ForwardWithAnimation command is used. Without them, a plain Forward
     * with true is sent, the same flag that newChain and backToWithNavigateTo pass, while the
     * ActivityScreen overload passes false.
     */
    fun navigateTo(screen: FragmentScreen, animations: Animations? = null) {
        if (animations != null) {
            executeCommands(ForwardWithAnimation(screen, animations))
        } else {
            executeCommands(Forward((screen as Screen), true))
        }
    }

    fun newRootScreen(screen: Screen) {
        // BackTo(null) pops to the root first, then Replace swaps that root, leaving a stack that
        // holds only the new screen. In the reverse order, the replaced screen would be popped
        // away unless it was already the root.
        executeCommands(BackTo(null), Replace(screen))
    }

    fun newRootWithCheckingScreen(screen: FragmentScreen, noChecking: Boolean) {
        executeCommands(ReplaceAndBackClearIfNotExisting(screen, noChecking))
    }

    fun backToWithNavigateTo(backToScreen: Screen, forwardScreen: Screen) {
        // Both commands go in one batch: first back to backToScreen, then forward to forwardScreen
        // on top of it.
        executeCommands(BackTo(backToScreen), Forward(forwardScreen, true))
    }

    fun backTo(screen: Screen) {
        executeCommands(BackTo(screen))
    }

    fun backToMarked() {
        executeCommands(BackToMarked)
    }

    fun newChain(vararg screens: Screen) {
        // Each screen becomes its own Forward, and all of them run in one batch, so screens are
        // stacked in the order given. An empty call passes an empty batch.
        executeCommands(*screens.map { Forward(it, true) }.toTypedArray())
    }

    fun finishChain() {
        // Pops to the root and then performs one more Back, which closes the root itself as well.
        executeCommands(BackTo(null), Back())
    }

    fun doOnContext(block: (Context) -> Unit) {
        executeCommands(DoOnContext(block))
    }

    fun forwardOrBackToExisting(screen: FragmentScreen) {
        executeCommands(ForwardOrBackToExisting(screen))
    }

    fun forwardOrForwardExisting(screen: FragmentScreen) {
        executeCommands(ForwardOrForwardExisting(screen))
    }

    fun exit() {
        executeCommands(Back())
    }
}
