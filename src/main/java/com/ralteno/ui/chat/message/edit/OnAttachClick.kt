/*
 * Opens the attachment dialog when the attach control is clicked.
 */
package com.ralteno.ui.chat.message.edit

import android.view.View

private suspend fun ChatMessageEditFragment.onAttachClick(view: View) {
    openAttachDialog()
}
