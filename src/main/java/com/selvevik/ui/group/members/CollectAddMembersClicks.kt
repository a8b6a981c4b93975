package com.selvevik.ui.group.members

import com.selvevik.ui.common.ktx.clicks
import kotlinx.coroutines.flow.collectLatest

/**
 * Handles clicks on the "Add members" button, initiating the add members flow.
 */
internal suspend fun GroupMembersFragment.collectAddMembersClicks() {
    // With collectLatest, a newer click cancels any handler still running for an earlier one.
    binding.buttonAddMembers.clicks().collectLatest {
        viewModel.openAddGroupMembers()
    }
}
