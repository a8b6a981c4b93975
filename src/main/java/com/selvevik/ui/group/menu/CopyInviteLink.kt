/*
 * Copies the group link through the view model, then shows a snackbar once that call returns.
 */
package com.selvevik.ui.group.menu

import com.selvevik.ui.kit.ktx.showBottomSnackbar

internal suspend fun GroupMenuFragment.copyInviteLink() {
    viewModel.copyGroupLink()
    showBottomSnackbar(R.string.mobile_workspace_invite_by_link_new_copied_to_buffer)
}
