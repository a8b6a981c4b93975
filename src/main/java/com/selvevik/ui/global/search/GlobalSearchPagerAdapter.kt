/*
 * Supplies the global search ViewPager2 with one fragment per search category, building each new
 * fragment when the pager asks for a position. The offset drops leading categories, so positions
 * are GlobalSearchPage ordinals shifted down, and the page count shrinks by the same amount.
 */
package com.selvevik.ui.global.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.selvevik.ui.global.search.categories.all.SearchAllFragment
import com.selvevik.ui.global.search.categories.channels.SearchChannelsFragment
import com.selvevik.ui.global.search.categories.files.SearchFilesFragment
import com.selvevik.ui.global.search.categories.groups.SearchGroupsFragment
import com.selvevik.ui.global.search.categories.links.SearchLinksFragment
import com.selvevik.ui.global.search.categories.media.SearchMediaFragment
import com.selvevik.ui.global.search.categories.messages.SearchMessagesFragment
import com.selvevik.ui.global.search.categories.users.SearchUsersFragment
import com.selvevik.ui.global.search.model.page.GlobalSearchPage

/**
 * The manager and lifecycle go straight to FragmentStateAdapter. An offset above 8 would make the
 * item count negative.
 */
internal class GlobalSearchPagerAdapter(
    private val offset: Int,
    manager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(manager, lifecycle) {

    // Eight category pages; the first [offset] of them are not shown.
    override fun getItemCount(): Int = 8 - offset

    /**
     * Position p maps to the page whose ordinal equals p + offset. For example, with offset 2
     * there are 6 pages, and position 0 builds the fragment for ordinal 2. A branch whose ordinal
     * is below offset yields a negative value that no position reaches. Any position that matches
     * no branch throws IllegalStateException through error.
     */
    override fun createFragment(position: Int): Fragment = when (position) {
        GlobalSearchPage.ALL.ordinal - offset -> SearchAllFragment.newInstance()
        GlobalSearchPage.USERS.ordinal - offset -> SearchUsersFragment.newInstance()
        GlobalSearchPage.GROUPS.ordinal - offset -> SearchGroupsFragment.newInstance()
        GlobalSearchPage.CHANNELS.ordinal - offset -> SearchChannelsFragment.newInstance()
        GlobalSearchPage.MESSAGES.ordinal - offset -> SearchMessagesFragment.newInstance()
        GlobalSearchPage.MEDIA.ordinal - offset -> SearchMediaFragment.newInstance()
        GlobalSearchPage.FILES.ordinal - offset -> SearchFilesFragment.newInstance()
        GlobalSearchPage.LINKS.ordinal - offset -> SearchLinksFragment.newInstance()
        else -> error("Unsupported Category Screen $position")
    }
}
