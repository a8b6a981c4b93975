/*
 * Result given to the dialog's listener: ACTION for the action button, CANCEL for the cancel
 * button, and DISMISS when the dialog is cancelled or dismissed.
 */
package com.selvevik.ui.kit.dialog.alert

enum class AlertDialogResult {
    ACTION,
    CANCEL,
    DISMISS
}
