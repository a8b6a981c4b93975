/*
 * Turns Cicerone commands into fragment transactions, dialog shows and activity starts for one
 * activity's container. applyCommands first flushes pending transactions. It then rebuilds
 * localStackCopy from the back stack entry names. Each handler reads that mirror and updates it
 * next to its own commit or pop. Most entries are named by screenKey, so key lookups in backTo,
 * forwardOrBackToExisting and backToMarked match those names. Two tag fields remember the last
 * dialog added by ForwardDialog, one for bottom dialogs and one for the rest, so that
 * DismissDialog can find it.
 */
package com.selvevik.ui.navigation

import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.github.terrakok.cicerone.Back
import com.github.terrakok.cicerone.BackTo
import com.github.terrakok.cicerone.Command
import com.github.terrakok.cicerone.Navigator
import com.github.terrakok.cicerone.Replace
import com.github.terrakok.cicerone.Screen
import com.selvevik.common.di.ScopeName
import com.selvevik.common.exception.ExceptionHandler
import java.util.LinkedList
import toothpick.ktp.KTP

/**
 * containerId is the view that fragment screens are placed into; fragmentManager defaults to the
 * activity's supportFragmentManager.
 */
class AppNavigator(
    private val activity: FragmentActivity,
    private val containerId: Int,
    private val fragmentManager: FragmentManager = activity.supportFragmentManager,
) : Navigator {

    companion object {
        /**
         * backToMarked treats any stack entry whose name begins with this as a return point, for
         * example a key "marked_Home".
         */
        const val MARKED_PREFIX = "marked_"
        /**
         * Bundle key: forwardForResult stores the request code under it, and
         * fragmentBackWithResult reads the code back from it.
         */
        private const val EXTRA_FOR_RESULT_REQUEST_CODE =
            "ru.terrakok.cicerone.commands.EXTRA_FOR_RESULT_REQUEST_CODE"
    }

    /**
     * Set only by copyStackToLocal, so handlers rely on applyCommands having run first; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var localStackCopy: LinkedList<String>
    /**
     * An empty string means no tracked dialog, and dismissDialog then skips the lookup entirely.
     */
    private var currentDialogTag = ""
    private var currentBottomDialogTag = ""

    override fun applyCommands(commands: Array<out Command>) {
        // commit() is asynchronous, so this makes the back stack count include transactions
        // committed by earlier batches before the mirror is built.
        fragmentManager.executePendingTransactions()
        copyStackToLocal()

        for (command in commands) applyCommand(command)
    }

    private fun copyStackToLocal() {
        localStackCopy = LinkedList()
        val stackSize = fragmentManager.backStackEntryCount
        for (i in 0 until stackSize) {
            // Every addToBackStack call in this class passes a screen key, so names here are
            // non-null for entries made by this navigator.
            localStackCopy.add(fragmentManager.getBackStackEntryAt(i).name!!)
        }
    }

    /**
     * The when is a statement with no else branch, so any other command type is silently ignored.
     */
    private fun applyCommand(command: Command) {
        when (command) {
            is Forward -> forward(command)
            is Replace -> replace(command)
            is BackTo -> backTo(command)
            is Back -> back()
            is ForwardDialog -> addDialog(command)
            is DismissDialog -> dismissDialog(command)
            is ForwardForResult -> forwardForResult(command)
            is BackWithResult -> fragmentBackWithResult(command)
            is BackToMarked -> backToMarked()
            is ForwardOrBackToExisting -> forwardOrBackToExisting(command)
            is ReplaceAndBackClearIfNotExisting -> replaceAndBackClearIfNotExisting(command)
            is ForwardOrForwardExisting -> forwardOrForwardExisting(command)
            is ForwardWithAnimation -> forwardWithAnimation(command)
            is DoOnContext -> command.block(activity)
            is OpenDialog -> showDialog(command)
            is OpenIfNotExistDialog -> showIfNotExistDialog(command)
            is CloseDialog -> closeDialog(command)
            is CloseAllDialog -> closeAllDialogs()
        }
    }

    private fun showDialog(command: OpenDialog) {
        val screen = command.screen
        // The screenKey becomes the fragment tag, which lets closeDialog and showIfNotExistDialog
        // find it later; the dialog is not recorded in localStackCopy.
        val dialog = screen.createDialog() as DialogFragment

        dialog.show(fragmentManager, screen.screenKey)
    }

    private fun closeDialog(command: CloseDialog) {
        val screen = command.screen
        val fragment = fragmentManager.findFragmentByTag(screen.screenKey)
        // The safe cast makes this a no-op when no fragment has the tag or it is not a dialog.
        val dialog = fragment as? DialogFragment
        dialog?.dismiss()
    }

    private fun closeAllDialogs() {
        // Only dialogs held directly by this manager are reached; the two tag fields are left
        // unchanged.
        fragmentManager.fragments
            .filterIsInstance<DialogFragment>()
            .forEach { fragment ->
                fragment.dismiss()
            }
    }

    private fun forwardWithAnimation(command: ForwardWithAnimation) {
        val screen = command.screen
        val animation = command.animations
        val fragment = screen.createFragment() as Fragment

        // enter and exit play on this forward; popEnter and popExit play when the entry is popped.
        fragmentManager.beginTransaction()
            .setCustomAnimations(animation.enter, animation.exit, animation.popEnter, animation.popExit)
            .replace(containerId, fragment, screen.screenKey)
            .addToBackStack(screen.screenKey)
            .commit()

        localStackCopy.add(screen.screenKey)
    }

    private fun forwardOrForwardExisting(command: ForwardOrForwardExisting) {
        if (localStackCopy.contains(command.screen.screenKey)) {
            val screen = command.screen
            // The existing instance is reused with fresh arguments and pushed again, so the key
            // then appears twice in the back stack; if no fragment has the tag, nothing happens.
            val fragment = fragmentManager.findFragmentByTag(command.screen.screenKey)
            if (fragment != null) {
                fragment.arguments = screen.arguments

                fragmentManager.beginTransaction()
                    .replace(containerId, fragment, command.screen.screenKey)
                    .addToBackStack(screen.screenKey)
                    .commit()

                localStackCopy.add(screen.screenKey)
            }
        } else {
            // The true flag selects replaceInContainer, so the screen replaces the container
            // content.
            forward(Forward(command.screen, true))
        }
    }

    private fun replaceAndBackClearIfNotExisting(command: ReplaceAndBackClearIfNotExisting) {
        // Runs only with noChecking or when the stack is empty and no fragment has the tag. It
        // then clears the stack and replaces the container without a back stack entry, so the
        // screen becomes the root. Example: mirror [A, B] with noChecking false does nothing.
        if (command.noChecking || (localStackCopy.isEmpty() && fragmentManager.findFragmentByTag(command.screen.screenKey) == null)) {
            backToRoot()
            fragmentManager.beginTransaction()
                .replace(containerId, command.screen.createFragment() as Fragment, command.screen.screenKey)
                .commit()
        }
    }

    private fun forwardOrBackToExisting(command: ForwardOrBackToExisting) {
        if (localStackCopy.contains(command.screen.screenKey)) {
            backTo(BackTo(command.screen))
        } else {
            forward(Forward(command.screen, true))
        }
    }

    private fun showIfNotExistDialog(command: OpenIfNotExistDialog) {
        val screen = command.screen
        val fragment = fragmentManager.findFragmentByTag(command.screen.screenKey)

        // This also holds when the lookup returns null; a non-dialog fragment with the same tag
        // does not stop a new dialog.
        if (fragment !is DialogFragment) {
            val dialog = screen.createDialog() as DialogFragment
            dialog.show(fragmentManager, screen.screenKey)
        }
    }

    private fun forwardForResult(command: ForwardForResult) {
        val fragment = command.screen.createFragment() as Fragment
        // A Bundle must exist before the request code can be written into it.
        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }
        fragment.requireArguments().putInt(EXTRA_FOR_RESULT_REQUEST_CODE, command.requestCode)

        // No tag is given, so findFragmentByTag cannot locate this fragment by key; only the back
        // stack entry carries the key.
        val ft = fragmentManager.beginTransaction()
            .replace(containerId, fragment)
            .addToBackStack(command.screen.screenKey)
        ft.commit()

        localStackCopy.add(command.screen.screenKey)
    }

    private fun fragmentBackWithResult(command: BackWithResult) {
        // With an empty mirror this does nothing. Otherwise it reads the request code from the
        // fragment now in the container. popBackStackImmediate then makes the fragment below
        // current at once, so it can receive the result if it implements OnCiceroneResult.
        if (localStackCopy.size > 0) {
            val fragment = fragmentManager.findFragmentById(containerId)
            val args = fragment?.arguments
            if (args != null) {
                // getInt yields 0 when arguments exist but hold no request code.
                val requestCode = args.getInt(EXTRA_FOR_RESULT_REQUEST_CODE)
                fragmentManager.popBackStackImmediate()
                localStackCopy.removeLast()
                val parentFragment = fragmentManager.findFragmentById(containerId)
                if (parentFragment is OnCiceroneResult) {
                    parentFragment.onCiceroneResult(requestCode, command.resultCode, command.result)
                }
            } else {
                throw RuntimeException("Screen was not launched for resultCode")
            }
        }
    }

    private fun addDialog(command: ForwardDialog) {
        val screen = command.screen
        // Added with a tag and no container or back stack entry; its key still goes into the
        // mirror, and the next copyStackToLocal drops it.
        val fragment = screen.createFragment() as Fragment

        if (fragment.arguments == null) {
            fragment.arguments = Bundle()
        }

        val ft = fragmentManager.beginTransaction()
        // Each call overwrites the tag for its kind, so DismissDialog can only reach the most
        // recent dialog of that kind.
        if (command.isBottomDialog) {
            currentBottomDialogTag = screen.screenKey
        } else {
            currentDialogTag = screen.screenKey
        }

        ft.add(fragment, screen.screenKey)
        ft.commit()

        localStackCopy.add(screen.screenKey)
    }

    private fun dismissDialog(command: DismissDialog) {
        val tag = if (command.isBottomDialog) currentBottomDialogTag else currentDialogTag
        val fragment = if (tag.isNotEmpty()) fragmentManager.findFragmentByTag(tag) else null
        if (fragment != null) {
            val ft = fragmentManager.beginTransaction()
            // The tag is cleared before removal, so a repeated DismissDialog finds nothing.
            if (command.isBottomDialog) {
                currentBottomDialogTag = ""
            } else {
                currentDialogTag = ""
            }
            ft.remove(fragment)
            ft.commit()
        }
    }


    private fun back() {
        // An empty mirror means the root screen is showing, so backing out finishes the activity.
        if (localStackCopy.size > 0) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
        } else {
            activity.finish()
        }
    }

    private fun backTo(command: BackTo) {
        // A BackTo with no screen goes to the root.
        val key = command.screen?.screenKey
        if (key == null) {
            backToRoot()
        } else {
            val index = localStackCopy.indexOf(key)
            val size = localStackCopy.size

            if (index != -1) {
                // Trims the mirror to end at the target. Example: [A, B, C, D] with key B gives
                // index 1 and size 4; i runs 1..2, removing two entries and leaving [A, B].
                // popBackStack with flag 0 keeps B on top.
                for (i in 1 until size - index) {
                    localStackCopy.removeLast()
                }
                fragmentManager.popBackStack(key, 0)
            } else {
                // A key absent from the mirror clears the whole stack instead.
                backToUnexisting(command.screen)
            }
        }
    }

    private fun backToUnexisting(newTop: Screen?) {
        backToRoot()
    }

    private fun backToMarked() {
        var screenKey: String? = null

        // Search from the top of the stack for the nearest marked screen
        val iterator = localStackCopy.listIterator(localStackCopy.size)
        while (iterator.hasPrevious()) {
            val stackKey = iterator.previous()
            if (stackKey.startsWith(MARKED_PREFIX)) {
                screenKey = stackKey
                break
            }
        }
        val key = screenKey

        if (key != null) {
            val index = localStackCopy.indexOf(key)

            if (index != -1) {
                // Same trim as in backTo, ending the mirror at the marked entry.
                for (i in 1 until localStackCopy.size - index) {
                    localStackCopy.removeLast()
                }
                fragmentManager.popBackStack(key, 0)

            } else {
                backToRoot()
            }
        } else {
            backToRoot()
        }
    }

    private fun backToRoot() {
        // A null name with POP_BACK_STACK_INCLUSIVE pops every entry; the pop is asynchronous, so
        // the mirror is cleared at once to match.
        fragmentManager
            .popBackStack(
                null as String?,
                FragmentManager.POP_BACK_STACK_INCLUSIVE
            )
        localStackCopy.clear()
    }

    private fun forward(command: Forward) {
        // The cast throws ClassCastException for screens that are not AppScreen; DialogScreen is
        // ignored here and in replace.
        when (val screen = command.screen as AppScreen) {
            is DialogScreen -> {}

            is ActivityScreen -> {
                checkAndStartActivity(screen)
            }

            is FragmentScreen -> {
                // Replacing swaps out the current fragment and adding puts the fragment over the
                // current one; both push a back stack entry.
                if (command.replaceInContainer)
                    forwardFragment(screen)
                else
                    addFragment(screen)
            }
        }
    }

    private fun replace(command: Replace) {
        when (val screen = command.screen as AppScreen) {
            is DialogScreen -> {}
            is ActivityScreen -> {
                checkAndStartActivity(screen)
                // Replacing with an activity starts the new one, then finishes this one.
                activity.finish()
            }

            is FragmentScreen -> {
                replaceFragment(screen)
            }
        }
    }

    private fun replaceFragment(screen: FragmentScreen) {
        val fragment = screen.createFragment() as Fragment
        // The pop and the new commit are queued in order, so the top entry is swapped and the
        // depth stays the same. With an empty stack, the root fragment is replaced without any
        // back stack entry.
        if (localStackCopy.size > 0) {
            fragmentManager.popBackStack()
            localStackCopy.removeLast()
            fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .addToBackStack(screen.screenKey)
                .commit()

            localStackCopy.add(screen.screenKey)
        } else {
            fragmentManager.beginTransaction()
                .replace(containerId, fragment)
                .commit()
        }
    }

    private fun forwardFragment(screen: FragmentScreen) {
        val fragment = screen.createFragment() as Fragment
        fragmentManager.beginTransaction()
            .replace(containerId, fragment, screen.screenKey)
            .addToBackStack(screen.screenKey)
            .commit()

        localStackCopy.add(screen.screenKey)
    }

    private fun addFragment(screen: FragmentScreen) {
        // add leaves the previous fragment in the container under the new one, and no tag is set.
        val fragment = screen.createFragment() as Fragment
        fragmentManager.beginTransaction()
            .add(containerId, fragment)
            .addToBackStack(screen.screenKey)
            .commit()
        localStackCopy.add(screen.screenKey)
    }

    private fun checkAndStartActivity(screen: ActivityScreen) {
        val activityIntent = screen.createIntent(activity) as Intent
        // A null resolveActivity result means no installed activity matched the intent.
        if (activityIntent.resolveActivity(activity.packageManager) != null) {
            activity.startActivity(activityIntent)
        } else {
            unexistingActivity(screen, activityIntent)
        }
    }

    private fun unexistingActivity(screen: ActivityScreen, activityIntent: Intent) {
        // The start is still attempted; any Throwable, such as ActivityNotFoundException, goes to
        // the ExceptionHandler taken from AppScope through Toothpick.
        try {
            activity.startActivity(activityIntent)
        } catch (throwable: Throwable) {
            KTP.openScope(ScopeName.AppScope)
                .getInstance(ExceptionHandler::class.java)
                .handleException(throwable)
        }
    }
}
