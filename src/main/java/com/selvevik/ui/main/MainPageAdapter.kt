/*
 * Serves the main screen's ViewPager2 pages as fragments, and the calls-history page can be shown
 * or hidden at runtime; the set size gives the page count, and each position is read directly as a
 * page constant.
 */
package com.selvevik.ui.main

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.selvevik.ui.active.workspace.ActiveWorkspaceFragment
import com.selvevik.ui.calls.history.CallsHistoryFragment
import com.selvevik.ui.chat.list.globalspace.GlobalChatsFragment

class MainPageAdapter(
    childFragmentManager: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(childFragmentManager, lifecycle) {

    /**
     * Starts with two pages; calls history is added only through showCallsHistoryPage.
     */
    private val pages: MutableSet<Int> = mutableSetOf(MainFragment.GLOBALSPACE_PAGE, MainFragment.WORKSPACES_PAGE)

    override fun getItemCount(): Int = pages.size

    override fun createFragment(position: Int): Fragment {
        return when (position) {
            MainFragment.GLOBALSPACE_PAGE -> GlobalChatsFragment()
            MainFragment.WORKSPACES_PAGE -> ActiveWorkspaceFragment()
            // Any position that matches none of the page constants throws.
            MainFragment.CALLS_HISTORY_PAGE -> CallsHistoryFragment()
            else -> throw IllegalStateException()
        }
    }

    fun showCallsHistoryPage() {
        if (!pages.contains(MainFragment.CALLS_HISTORY_PAGE)) {
            pages.add(MainFragment.CALLS_HISTORY_PAGE)
            // The contains check prevents a second insert notification; the page constant is
            // passed as the inserted position.
            notifyItemInserted(MainFragment.CALLS_HISTORY_PAGE)
        }
    }

    fun hideCallsHistoryPage() {
        if (pages.contains(MainFragment.CALLS_HISTORY_PAGE)) {
            pages.remove(MainFragment.CALLS_HISTORY_PAGE)
            notifyItemRemoved(MainFragment.CALLS_HISTORY_PAGE)
        }
    }
}
