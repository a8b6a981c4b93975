/*
 * Extension functions that open and close dialogs through the DialogScopedRouter looked up from
 * the app-level Toothpick scope on every call. The Fragment overloads hand off to the fragment's
 * childFragmentManager. The FragmentManager overloads pass that manager to the router, with the
 * environment only for EnvironmentDialog.
 */
package com.selvevik.ui.scoped.router

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

import com.selvevik.common.di.ScopeName
import com.selvevik.domain.environment.entity.Environment

import toothpick.ktp.KTP

fun Fragment.openScopedDialog(
    dialog: Dialog.EnvironmentLessDialog,
) = childFragmentManager.openScopedDialog(dialog)

fun Fragment.openScopedDialog(
    environment: Environment,
    dialog: Dialog.EnvironmentDialog,
) = childFragmentManager.openScopedDialog(environment, dialog)

inline fun <reified T : Dialog> Fragment.closeScopedDialog() = childFragmentManager.closeScopedDialog<T>()

fun FragmentManager.openScopedDialog(
    dialog: Dialog.EnvironmentLessDialog,
) {
    KTP.openScope(ScopeName.AppScope).getInstance(DialogScopedRouter::class.java).openDialog(this, dialog)
}

fun FragmentManager.openScopedDialog(
    environment: Environment,
    dialog: Dialog.EnvironmentDialog,
) {
    KTP.openScope(ScopeName.AppScope).getInstance(DialogScopedRouter::class.java)
        .openDialog(this, dialog, environment)
}

/**
 * Inline and reified so that T becomes a Class object, which tells the router which dialog type to
 * close.
 */
inline fun <reified T : Dialog> FragmentManager.closeScopedDialog() {
    KTP.openScope(ScopeName.AppScope).getInstance(DialogScopedRouter::class.java)
        .closeDialog(this, T::class.java)
}
