/*
 * Sends a notification toggle to the group menu view model and handles the result it returns.
 */
package com.selvevik.ui.group.menu

import com.selvevik.domain.chat.state.entity.ChangeNotificationsEnabledResult
import com.selvevik.ui.group.menu.databinding.FragmentGroupMenuBinding
import com.selvevik.ui.kit.ktx.showBottomDangerSnackbar

internal suspend fun GroupMenuFragment.changeNotifications(
    isChecked: Boolean,
    binding: FragmentGroupMenuBinding
) {
    when (viewModel.onChangeNotificationsClick(isChecked)) {
        ChangeNotificationsEnabledResult.SUCCESS -> Unit
        ChangeNotificationsEnabledResult.CONNECTION_PROBLEM -> {
            showBottomDangerSnackbar(R.string.mobile_server_sync_error_message)
            // Restores the switch's prior state, e.g. a failed attempt to turn notifications on
            // leaves the switch off.
            binding.buttonNotifications.isChecked = !isChecked
        }
    }
}
