/*
 * Runs the fragment's workspaceSelectedTracker as a suspending GlobalSearchFragment extension.
 */
package com.selvevik.ui.global.search

internal suspend fun GlobalSearchFragment.trackWorkspaceSelected() {
    workspaceSelectedTracker()
}
