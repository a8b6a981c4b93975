/*
 * Runs the fragment's recentlyAllTracker as a suspending GlobalSearchFragment extension.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.trackRecentlyAll() {
    recentlyAllTracker()
}
