package com.selvevik.ui.group.members

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState

/**
 * Toggles the RecyclerView visibility based on list size once the refresh has finished.
 */
internal fun GroupMembersFragment.updateMembersVisibility(states: CombinedLoadStates) {
    // While a refresh is loading or has failed, the current visibility is left unchanged.
    if(states.refresh !is LoadState.NotLoading) return
    binding.recyclerMembers.isVisible = adapter.itemCount > 0
}
