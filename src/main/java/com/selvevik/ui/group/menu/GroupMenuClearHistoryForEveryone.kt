/*
 * Asks the user to confirm clearing the group chat history for everyone. Only after a positive
 * answer does it notify the view model, show a confirmation snackbar and dismiss the given dialog.
 */
package com.selvevik.ui.group.menu

import androidx.fragment.app.DialogFragment
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.showBottomSnackbar

internal suspend fun GroupMenuFragment.clearHistoryForEveryone(fragment: DialogFragment) {
    val confirmed = confirmDangerAction(
        dialogTitle = R.string.mobile_group_p2p_chat_clear_history_label,
        actionText = R.string.mobile_common_clear,
        dialogMessage = R.string.mobile_group_chat_clear_history_popup_message,
    )
    // Declining leaves the history untouched and the dialog open.
    if (confirmed) {
        viewModel.onClearHistoryForEveryoneClick()
        showBottomSnackbar(text = R.string.mobile_group_chat_history_was_cleared_alert)
        fragment.dismiss()
    }
}
