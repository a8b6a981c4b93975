/*
 * Runs the fragment's searchingTracker as a suspending GlobalSearchFragment extension.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.trackSearching() {
    searchingTracker()
}
