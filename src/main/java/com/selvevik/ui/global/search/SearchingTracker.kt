/*
 * Picks how the recent-search area is shown from the query text and the recent items list.
 */
package com.selvevik.ui.global.search

import com.selvevik.domain.search.entity.RecentlyFoundItem
import com.selvevik.ui.global.search.model.SpaceUIModel
import com.selvevik.ui.global.search.model.recently.RecentlyShowMode

/**
 * Only the pair's second list is read, and a non-empty query always wins; an empty query with no
 * recent items falls through to SHOW_NO_FOUND.
 */
private fun searchingTracker(string: String, pair: Pair<List<SpaceUIModel>, List<RecentlyFoundItem>>) =
    when {
        string.isNotEmpty() -> RecentlyShowMode.SHOW_ITEMS_SEARCH
        string.isEmpty() && pair.second.isNotEmpty() -> RecentlyShowMode.SHOW_RECENTLY
        else -> RecentlyShowMode.SHOW_NO_FOUND
    }
