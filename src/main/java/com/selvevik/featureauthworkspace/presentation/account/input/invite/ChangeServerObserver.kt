/*
 * Launches three coroutines in the caller's scope, each running until it is cancelled: one
 * collects ChangeServerLabelObserver, one passes later distinct server values to
 * AccountSignInCollector, and one shows the switch-server label and opens the change-server dialog
 * per click.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import androidx.core.view.isVisible
import com.selvevik.ui.common.ktx.clicks
import com.selvevik.ui.scoped.router.Dialog
import com.selvevik.ui.scoped.router.openScopedDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.launch

internal fun CoroutineScope.observeChangeServer(fragment: InviteAccountInputFragment) {
    launch { ChangeServerLabelObserver(fragment).collect() }

    launch {
        // Skip the current server, react only to later changes
        fragment.viewModel.server
            .drop(1)
            .distinctUntilChanged()
            .collect(AccountSignInCollector(fragment))
    }

    launch {
        with(fragment.binding.accountInput.labelSwitchServer) {
            // The label is made visible only here, so it appears once this observer starts.
            isVisible = true
            clicks()
                .collect { fragment.openScopedDialog(Dialog.ChangeServer) }
        }
    }
}
