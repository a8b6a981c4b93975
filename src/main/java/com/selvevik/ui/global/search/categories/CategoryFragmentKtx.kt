/*
 * Updates the global search results list after a paging load-state change: it toggles the
 * no-matches text and keeps at most one NoMoreDecorator on the list, depending on how many items
 * the adapter holds.
 */
package com.selvevik.ui.global.search.categories

import androidx.core.view.isVisible
import androidx.paging.CombinedLoadStates

import com.selvevik.ui.common.adapter.DisplayableItem
import com.selvevik.ui.common.adapter.PagingDataDelegationAdapter
import com.selvevik.ui.global.search.adapter.decorations.NoMoreDecorator
import com.selvevik.ui.global.search.databinding.FragmentGlobalSearchItemsBinding

fun FragmentGlobalSearchItemsBinding.setStateLoading(
    state: CombinedLoadStates,
    adapter: PagingDataDelegationAdapter<DisplayableItem>
) {
    // The no-matches text shows only when the list is empty and paging has ended in both
    // directions, so it stays hidden while pages still load.
    tvNoMatchesFount.isVisible =
        adapter.itemCount == 0
            && state.source.append.endOfPaginationReached
            && state.source.prepend.endOfPaginationReached

    // Above 200 items a NoMoreDecorator is added if none is present; otherwise the first one found is removed,
    // breaking right away so shifted indices are never read.
    if (adapter.itemCount > 200) {
        // The none check keeps repeated calls from stacking decorators: at 201 items one is added,
        // and a later call still above 200 adds nothing.
        if ((0 until rvSearchResults.itemDecorationCount).none { rvSearchResults.getItemDecorationAt(it) is NoMoreDecorator }) rvSearchResults.addItemDecoration(NoMoreDecorator(root.context))
    } else {
        // The threshold is strictly greater, so at exactly 200 items the decorator is removed.
        if (rvSearchResults.itemDecorationCount > 0) {
            for (i in 0 until rvSearchResults.itemDecorationCount) {
                if (rvSearchResults.getItemDecorationAt(i) is NoMoreDecorator) {
                    rvSearchResults.removeItemDecorationAt(i)
                    break
                }
            }
        }
    }
}
