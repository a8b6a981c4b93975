/*
 * Answers every emitted View, which is the clicked view and is otherwise ignored, by calling
 * openScopedDialog on the fragment with Dialog.ChangeServer.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import android.view.View
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.flow.FlowCollector

internal class ChangeServerClickCollector(
    private val fragment: AccountInputFragment,
) : FlowCollector<View> {
    override suspend fun emit(value: View) {
        fragment.openScopedDialog(Dialog.ChangeServer)
    }
}
