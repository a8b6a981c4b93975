package com.selvevik.ui.group.members

import androidx.core.view.isVisible
import kotlinx.coroutines.flow.collectLatest

/**
 * Collects hasAdmin and toggles the "No group owner" container visibility.
 */
internal suspend fun GroupMembersFragment.collectNoOwnerVisibility() {
    // The no-owner warning shows only when the group has no admin.
    viewModel.hasAdmin.collectLatest { hasAdmin ->
        binding.containerNoOwner.isVisible = !hasAdmin
    }
}
