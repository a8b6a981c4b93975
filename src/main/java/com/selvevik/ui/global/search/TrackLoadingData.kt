/*
 * Runs the fragment's loadingDataTracker as a suspending GlobalSearchFragment extension.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.trackLoadingData() {
    loadingDataTracker()
}
