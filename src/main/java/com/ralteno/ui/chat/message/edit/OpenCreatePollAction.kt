/*
 * Routes to poll creation for the edit view model's chat state, then closes the given dialog.
 */
package com.ralteno.ui.chat.message.edit

import androidx.fragment.app.DialogFragment

internal class OpenCreatePollAction(private val chatFragment: ChatMessageEditFragment) {
    suspend operator fun invoke(dialog: DialogFragment) {
        chatFragment.screenRouter.openCreatePoll(chatFragment.chatMessageEditViewModel.chatStateId)
        // The dialog is dismissed only after the router call returns.
        dialog.dismiss()
    }
}
