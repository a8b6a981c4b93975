/*
 * Shows a saved snackbar, anchored to the switch-server label, each time a server-change event
 * arrives.
 */
package com.selvevik.featureauthworkspace.presentation.account.input

import com.selvevik.featureauthworkspace.R
import com.selvevik.ui.auth.databinding.LayoutAccountInputBinding
import com.selvevik.ui.kit.ktx.showSnackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

internal class ServerChangedCollector(
    private val binding: LayoutAccountInputBinding,
    private val fragment: AccountInputFragment
) : FlowCollector<Unit> {
    override suspend fun emit(value: Unit) {
        // This pause suspends the collecting coroutine, so each event waits 100 ms before its
        // snackbar appears, and later events queue behind it.
        delay(100L)
        binding.labelSwitchServer.showSnackbar(
            fragment.getString(
                R.string.mobile_multiserver_change_server_snack_saved
            )
        )
    }
}
