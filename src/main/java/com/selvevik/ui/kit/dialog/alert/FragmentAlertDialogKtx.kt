/*
 * Suspending Fragment extensions that show alert dialogs and return the result. The show*
 * functions forward to same-named functions on childFragmentManager, and the resource-id versions
 * also pass requireContext(). The confirm* functions wrap them and return true only when the
 * result is AlertDialogResult.ACTION. The resource-id versions must run while the fragment is
 * attached, because requireContext() throws otherwise.
 */
package com.selvevik.ui.kit.dialog.alert

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment

/**
 * Uses the danger style. Any result other than ACTION, such as a cancel, gives false.
 */
suspend fun Fragment.confirmDangerAction(
    @StringRes dialogTitle: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes dialogMessage: Int? = null
): Boolean {
    return showDangerDialog(dialogTitle, actionText, cancelText, dialogMessage) == AlertDialogResult.ACTION
}

suspend fun Fragment.confirmDangerAction(
    dialogTitle: String?,
    actionText: String,
    cancelText: String? = null,
    dialogMessage: String? = null
): Boolean {
    return showDangerDialog(dialogTitle, actionText, cancelText, dialogMessage) == AlertDialogResult.ACTION
}

/**
 * Passes AlertDialogType.HIDE_CANCEL_BUTTON, so there is no cancelText parameter. Any result other
 * than ACTION still gives false.
 */
suspend fun Fragment.confirmInfoAction(
    dialogTitle: String?,
    actionText: String,
    dialogMessage: String? = null
): Boolean {
    return showDialog(
        title = dialogTitle,
        actionText = actionText,
        message = dialogMessage,
        type = AlertDialogType.HIDE_CANCEL_BUTTON
    ) == AlertDialogResult.ACTION
}

/**
 * Uses the normal style through showDialog, with the default AlertDialogType.NORMAL.
 */
suspend fun Fragment.confirmAction(
    @StringRes dialogTitle: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes dialogMessage: Int? = null
): Boolean {
    return showDialog(dialogTitle, actionText, cancelText, dialogMessage) == AlertDialogResult.ACTION
}

suspend fun Fragment.confirmAction(
    dialogTitle: String?,
    actionText: String,
    cancelText: String? = null,
    dialogMessage: String? = null
): Boolean {
    return showDialog(dialogTitle, actionText, cancelText, dialogMessage) == AlertDialogResult.ACTION
}

/**
 * requireContext() is passed with the resource ids, so calling this before the fragment is
 * attached throws IllegalStateException.
 */
suspend fun Fragment.showDialog(
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL
) = childFragmentManager.showDialog(requireContext(), title, actionText, cancelText, message, type)

/**
 * Takes ready strings, so no Context is passed to the manager.
 */
suspend fun Fragment.showDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL
) = childFragmentManager.showDialog(title, actionText, cancelText, message, type)

suspend fun Fragment.showDangerDialog(
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL
) = childFragmentManager.showDangerDialog(requireContext(), title, actionText, cancelText, message, type)

suspend fun Fragment.showDangerDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL
) = childFragmentManager.showDangerDialog(title, actionText, cancelText, message, type)

/**
 * Unlike the String overload below, this overload has no cancelable parameter.
 */
suspend fun Fragment.showSecondaryDialog(
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL
) = childFragmentManager.showSecondaryDialog(requireContext(), title, actionText, cancelText, message, type)

/**
 * This is the only overload that exposes cancelable, which defaults to true and is forwarded
 * unchanged.
 */
suspend fun Fragment.showSecondaryDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
    cancelable: Boolean = true
) = childFragmentManager.showSecondaryDialog(title, actionText, cancelText, message, type, cancelable)
