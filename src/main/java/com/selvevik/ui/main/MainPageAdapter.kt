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
     * The item count is this set's size. Pages 0 and 1 stay present; 2 is the only optional page,
     * always last.
     */
    private val pages: MutableSet<Int> = mutableSetOf(0, 1)

    override fun getItemCount(): Int = pages.size

    /**
     * Position 2 is reachable only after showCallsHistoryPage; any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> GlobalChatsFragment()
            1 -> ActiveWorkspaceFragment()
            2 -> CallsHistoryFragment()
            else -> throw IllegalStateException()
        }
    }

    fun showCallsHistoryPage() {
        if (!pages.contains(2)) {
            pages.add(2)
            notifyItemInserted(2)
        }
    }

    fun hideCallsHistoryPage() {
        if (pages.contains(2)) {
            pages.remove(2)
            notifyItemRemoved(2)
        }
    }
}
