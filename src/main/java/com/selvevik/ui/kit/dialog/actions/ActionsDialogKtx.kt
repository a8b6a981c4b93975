/*
 * Builds actions and shows them in a bottom sheet, suspending until the sheet closes. Taps reach a
 * callbackFlow through the dialog's listener, and each collected action runs its handler with the
 * dialog.
 */
package com.selvevik.ui.kit.dialog.actions

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.selvevik.common.ktx.throttleFirst
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.callbackFlow

fun action(
    appearance: Action.Appearance,
    isEnabled: Boolean = true,
    onClick: suspend (DialogFragment) -> Unit
): Action {
    return ActionImpl(
        appearance = appearance,
        isEnabled = isEnabled,
        onClick = onClick,
    )
}

suspend fun Fragment.showActionsDialog(vararg actions: Action) {
    childFragmentManager.showActionsDialog(*actions)
}

@OptIn(ExperimentalCoroutinesApi::class, FlowPreview::class)
@Suppress("UNCHECKED_CAST")
suspend fun FragmentManager.showActionsDialog(vararg actions: Action) {
    val dialog = ActionsDialog()
    // A vararg arrives as Array<out Action>, and the cast fits the dialog's field type.
    dialog.actions = actions as Array<Action>
    callbackFlow<Action> {
        dialog.listener = {
            when (it) {
                is ActionsDialogEvent.ClickAction -> trySend(it.action)
                // Closing the channel ends collect, so the suspending call returns.
                ActionsDialogEvent.Dismiss -> close()
            }
        }
        dialog.show(this@showActionsDialog, null)
        // Runs once the channel has closed and detaches the listener, so later dialog events go
        // nowhere.
        awaitClose { dialog.listener = null }
    }.throttleFirst(1_000).collect { // ignore repeated clicks within a second
        // Handlers receive the dialog, for example to dismiss it.
        it.onClick(dialog)
    }
}
