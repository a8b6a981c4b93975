package com.selvevik.ui.group.members

import com.selvevik.ui.kit.toUI
import kotlinx.coroutines.flow.collectLatest

/**
 * Subscribes to group changes and updates the member count text.
 */
internal suspend fun GroupMembersFragment.collectGroupMembersCounter() {
    // Each group emission rewrites the counter, passing numberOfMembers through toUI before it
    // fills the string.
    viewModel.group.collectLatest { group ->
        binding.textMemberCounts.text = getString(
            R.string.mobile_chat_info__group_members_counter,
            group.numberOfMembers.toUI()
        )
    }
}
