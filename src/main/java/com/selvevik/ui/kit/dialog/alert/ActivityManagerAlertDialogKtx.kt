/*
 * Suspending extensions on FragmentActivity that forward each dialog request to the activity's
 * supportFragmentManager and return the AlertDialogResult that call yields. showDialog and
 * showSecondaryDialog each come as a string-resource overload and a String overload; only the
 * resource-id overloads also pass the activity itself along. Cancel text and message default to
 * null and the type defaults to NORMAL.
 */
package com.selvevik.ui.kit.dialog.alert

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import com.selvevik.ui.kit.dialog.alert.AlertDialogType.NORMAL

/**
 * Title may be null while action text is required; the caller stays suspended until the
 * fragment-manager call returns a result.
 */
suspend fun FragmentActivity.showDialog(
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = NORMAL
): AlertDialogResult = supportFragmentManager.showDialog(this, title, actionText, cancelText, message, type)

suspend fun FragmentActivity.showDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = NORMAL
): AlertDialogResult = supportFragmentManager.showDialog(title, actionText, cancelText, message, type)

suspend fun FragmentActivity.showSecondaryDialog(
    @StringRes title: Int?,
    @StringRes actionText: Int,
    @StringRes cancelText: Int? = null,
    @StringRes message: Int? = null,
    type: AlertDialogType = NORMAL
): AlertDialogResult = supportFragmentManager.showSecondaryDialog(this, title, actionText, cancelText, message, type)

suspend fun FragmentActivity.showSecondaryDialog(
    title: String?,
    actionText: String,
    cancelText: String? = null,
    message: String? = null,
    type: AlertDialogType = NORMAL
): AlertDialogResult = supportFragmentManager.showSecondaryDialog(title, actionText, cancelText, message, type)
