/*
 * Handles a tap on the auto-deletion control. If the view model allows a mode change, it opens the
 * options dialog for this chat; otherwise it signals the intro flow.
 */
package com.ralteno.ui.chat.message.edit

import android.view.View
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog

internal suspend fun ChatMessageEditFragment.onAutoDeletionClick(view: View) {
    val canChangeMode = chatMessageEditViewModel.canChangeAutoMessagesDeletionMode()
    if (canChangeMode) {
        openScopedDialog(
            environment = environment,
            dialog = Dialog.AutoMessagesDeletionOptions(chatStateId),
        )
    } else {
        // Emits true to whatever observes the intro transfer view model.
        autoDeletionIntroTransferViewModel.emit(true)
    }
}
