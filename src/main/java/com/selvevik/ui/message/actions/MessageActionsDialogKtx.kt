/*
 * Shows the message actions dialog and suspends the caller until the dialog reports a result,
 * turning its callback into a return value.
 */
package com.selvevik.ui.message.actions

import androidx.fragment.app.FragmentManager
import com.selvevik.ui.message.actions.model.MessageActionsDialogResult
import com.selvevik.ui.message.actions.model.MessageActionsUIModel
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

suspend fun FragmentManager.showMessageActionsDialog(messageActions: MessageActionsUIModel): MessageActionsDialogResult {
    return suspendCoroutine { continuation ->
        val dialog = MessageActionsDialog()

        dialog.messageActions = messageActions
        // The listener clears itself after the first result, because resuming the same
        // continuation a second time throws IllegalStateException.
        dialog.onResultListener = { result ->
            continuation.resume(result)
            dialog.onResultListener = null
        }

        // The dialog is shown with a null tag.
        dialog.show(this, null)
    }
}
