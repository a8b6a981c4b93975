/*
 * Shows the saved-server snackbar, anchored on the switch-server label, each time a server change
 * event arrives.
 */
package com.selvevik.featureauthworkspace.presentation.account.input.invite

import com.selvevik.featureauthworkspace.R
import com.selvevik.featureauthworkspace.databinding.FragmentInviteAccountInputBinding
import com.selvevik.ui.kit.ktx.showSnackbar
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.FlowCollector

class ServerChangedSnackbarCollector(
    private val binding: FragmentInviteAccountInputBinding,
    private val fragment: InviteAccountInputFragment,
): FlowCollector<Unit> {

    override suspend fun emit(value: Unit) {
        // Waits 100 milliseconds before showing the snackbar. Because emit suspends here, the
        // upstream flow's next event is held until this event's snackbar is shown.
        delay(100)
        binding.accountInput.labelSwitchServer.showSnackbar(
            text = fragment.getString(R.string.mobile_multiserver_change_server_snack_saved)
        )
    }
}
