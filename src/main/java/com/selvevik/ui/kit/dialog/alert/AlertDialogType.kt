/*
 * Picks the button layout in AlertDialog: NORMAL shows buttonAction with cancel, VERTICAL_BUTTONS
 * shows buttonAction2 with cancel, and HIDE_CANCEL_BUTTON shows buttonAction alone.
 */
package com.selvevik.ui.kit.dialog.alert

enum class AlertDialogType {
    NORMAL,
    VERTICAL_BUTTONS,
    HIDE_CANCEL_BUTTON
}
