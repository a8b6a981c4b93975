/*
 * Asks the user to confirm clearing the group chat history only for themselves. A confirmed answer
 * triggers the view model call, a snackbar and dismissal of the passed dialog.
 */
package com.selvevik.ui.group.menu

import androidx.fragment.app.DialogFragment
import com.selvevik.ui.kit.dialog.alert.confirmDangerAction
import com.selvevik.ui.kit.ktx.showBottomSnackbar

internal suspend fun GroupMenuFragment.clearHistoryOnlyForMe(fragment: DialogFragment) {
    val confirmed = confirmDangerAction(
        dialogTitle = R.string.mobile_p2p_clear_history_for_me_popup_title,
        actionText = R.string.mobile_common_clear,
        dialogMessage = R.string.mobile_group_chat_clear_history_popup_message,
    )
    // Declining changes nothing and keeps the dialog shown.
    if (confirmed) {
        viewModel.onClearHistoryOnlyForMeClick()
        showBottomSnackbar(text = R.string.mobile_group_chat_history_was_cleared_alert)
        fragment.dismiss()
    }
}
