/*
 * Declares how dialogs are shown and closed on a given FragmentManager, with the dialog's sealed
 * subtype choosing which openDialog overload applies.
 */
package com.selvevik.ui.scoped.router

import androidx.fragment.app.FragmentManager
import com.selvevik.domain.environment.entity.Environment

interface DialogScopedRouter {

    fun openDialog(fragmentManager: FragmentManager, dialog: Dialog.EnvironmentDialog, environment: Environment)

    fun openDialog(fragmentManager: FragmentManager, dialog: Dialog.EnvironmentLessDialog)

    fun <T : Dialog> closeDialog(fragmentManager: FragmentManager, type: Class<T>)

}
