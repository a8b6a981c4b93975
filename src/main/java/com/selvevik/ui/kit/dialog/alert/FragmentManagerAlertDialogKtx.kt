/*
 * Suspending helpers that show a modal alert through a FragmentManager and return the button the
 * user chose. Every public variant funnels into the private string-based _showDialog. Resource-id
 * variants first resolve their texts with the given Context, and the colour presets only change
 * which theme attribute ids are passed for the action button. The final _showDialog builds an
 * AlertDialog, attaches a one-shot listener, shows it and suspends until that listener delivers an
 * AlertDialogResult, which the confirm helpers reduce to a Boolean.
 */
package com.selvevik.ui.kit.dialog.alert

import android.content.Context
import androidx.annotation.StringRes
import androidx.annotation.UiThread
import androidx.fragment.app.FragmentManager
import com.selvevik.ui.kit.R
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Returns true only when the result equals ACTION; any other result, such as a cancel, yields
 * false. A null title stays null and is never looked up.
 */
@UiThread
suspend fun FragmentManager.confirmAction(
    context: Context,
    @StringRes dialogTitle: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes dialogMessage: Int? = null,
): Boolean = showDialog(
    context,
    dialogTitle,
    actionText,
    cancelText,
    dialogMessage,
) == AlertDialogResult.ACTION

/**
 * String counterpart of the resource version; texts are shown exactly as given, with no resource
 * lookup.
 */
@UiThread
suspend fun FragmentManager.confirmAction(
    dialogTitle: String?,
    actionText: String,
    cancelText: String? = null,
    dialogMessage: String? = null,
): Boolean = showDialog(
    title = dialogTitle,
    actionText = actionText,
    cancelText = cancelText,
    message = dialogMessage,
) == AlertDialogResult.ACTION

/**
 * Same Boolean mapping as confirmAction, but routed through the danger preset, so the action
 * button takes the danger colour attributes.
 */
@UiThread
suspend fun FragmentManager.confirmDangerAction(
    context: Context,
    @StringRes dialogTitle: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes dialogMessage: Int? = null,
): Boolean = showDangerDialog(
    context,
    dialogTitle,
    actionText,
    cancelText,
    dialogMessage,
) == AlertDialogResult.ACTION

/**
 * Unlike the other confirm helpers, this one requires a non-null title, though showDangerDialog
 * itself would accept null.
 */
@UiThread
suspend fun FragmentManager.confirmDangerAction(
    dialogTitle: String,
    actionText: String,
    cancelText: String? = null,
    dialogMessage: String? = null,
): Boolean = showDangerDialog(
    title = dialogTitle,
    actionText = actionText,
    cancelText = cancelText,
    message = dialogMessage,
) == AlertDialogResult.ACTION

/**
 * Uses the default primary colour attributes, and the dialog stays cancelable because cancelable
 * is left at its default of true.
 */
@UiThread
suspend fun FragmentManager.showDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    type = type,
)

@UiThread
suspend fun FragmentManager.showDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    context = context,
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    type = type,
)

/**
 * Replaces the action button's fill, ripple and text colour attributes. Cancelability cannot be
 * chosen here because the resource-based _showDialog takes no such parameter, so this dialog is
 * always cancelable.
 */
@UiThread
suspend fun FragmentManager.showSecondaryDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    context = context,
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    actionButtonColor = R.attr.colorBasicColors8,
    actionButtonRippleColor = R.attr.colorBasicColors15,
    actionButtonTextColor = R.attr.colorTextBase,
    type = type,
)

/**
 * The only public helper that exposes cancelable; the value is passed unchanged to
 * AlertDialog.newInstance.
 */
@UiThread
suspend fun FragmentManager.showSecondaryDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
    cancelable: Boolean = true,
): AlertDialogResult = _showDialog(
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    actionButtonColor = R.attr.colorBasicColors8,
    actionButtonRippleColor = R.attr.colorBasicColors15,
    actionButtonTextColor = R.attr.colorTextBase,
    type = type,
    cancelable = cancelable,
)

/**
 * Overrides fill and ripple only, so the action text keeps the default colorBasicColorsWhite100
 * attribute.
 */
@UiThread
suspend fun FragmentManager.showDangerDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    context = context,
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    actionButtonColor = R.attr.colorSystemDangerDefault,
    actionButtonRippleColor = R.attr.colorSystemDangerPressed,
    type = type,
)

@UiThread
suspend fun FragmentManager.showDangerDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    title = title,
    actionText = actionText,
    cancelText = cancelText,
    message = message,
    actionButtonColor = R.attr.colorSystemDangerDefault,
    actionButtonRippleColor = R.attr.colorSystemDangerPressed,
    type = type,
)

/**
 * Each nullable id is resolved only when present, so a null title, cancelText or message reaches
 * the dialog as null. actionText is always resolved. The colour parameters are theme attribute
 * ids, passed on unresolved, and cancelable is not forwarded, so it falls back to true.
 */
@UiThread
private suspend fun FragmentManager._showDialog(
    context: Context,
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    actionButtonColor: Int = R.attr.colorPrimary1Default,
    actionButtonRippleColor: Int = R.attr.colorPrimary1Pressed,
    actionButtonTextColor: Int = R.attr.colorBasicColorsWhite100,
    type: AlertDialogType = AlertDialogType.NORMAL,
): AlertDialogResult = _showDialog(
    title = if (title != null) context.getString(title) else null,
    actionText = context.getString(actionText),
    cancelText = if (cancelText != null) context.getString(cancelText) else null,
    message = if (message != null) context.getString(message) else null,
    actionButtonColor = actionButtonColor,
    actionButtonRippleColor = actionButtonRippleColor,
    actionButtonTextColor = actionButtonTextColor,
    type = type,
)

/**
 * suspendCoroutine hands its continuation to the dialog's listener, so the calling coroutine stays
 * suspended until the dialog reports a result. The listener is attached before show is called.
 */
@UiThread
private suspend fun FragmentManager._showDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    actionButtonColor: Int = R.attr.colorPrimary1Default,
    actionButtonRippleColor: Int = R.attr.colorPrimary1Pressed,
    actionButtonTextColor: Int = R.attr.colorBasicColorsWhite100,
    type: AlertDialogType = AlertDialogType.NORMAL,
    cancelable: Boolean = true,
): AlertDialogResult = suspendCoroutine { continuation ->
    val dialog = AlertDialog.newInstance(
        title = title,
        actionText = actionText,
        cancelText = cancelText,
        message = message,
        actionButtonColor = actionButtonColor,
        actionButtonRippleColor = actionButtonRippleColor,
        actionButtonTextColor = actionButtonTextColor,
        type = type,
        cancelable = cancelable,
    )
    // Clearing the listener after the first resume matters because resuming a suspendCoroutine
    // continuation a second time throws IllegalStateException.
    dialog.listener = { action ->
        continuation.resume(action)
        // Only the first result resumes the coroutine
        dialog.listener = null
    }
    // The function does not return after this call; the coroutine resumes only when the listener
    // above fires with the user's choice.
    dialog.show(this, null)
}
