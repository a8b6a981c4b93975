/*
 * Asks the user to confirm stopping a poll with a fixed title, message and button text, and
 * returns their choice.
 */
package com.selvevik.ui.message.actions

import android.content.Context
import androidx.fragment.app.FragmentManager
import com.selvevik.ui.kit.dialog.alert.confirmAction

suspend fun FragmentManager.confirmFinishPoll(context: Context): Boolean {
    val title = R.string.mobile_poll_dialog_stop_poll_title
    val subtitle = R.string.mobile_poll_dialog_stop_poll_subtitle
    val actionText = R.string.mobile_poll_dialog_stop_poll_button

    // This uses confirmAction rather than the danger variant used for deleting messages.
    return confirmAction(context, dialogTitle = title, dialogMessage = subtitle, actionText = actionText)
}
