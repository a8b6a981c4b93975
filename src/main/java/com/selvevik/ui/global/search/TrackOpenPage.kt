/*
 * Runs the fragment's openPageTracker as a suspending GlobalSearchFragment extension.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.trackOpenPage() {
    openPageTracker()
}
