/*
 * Suspending entry point that only delegates to showLeaveGroupDialogs on the fragment.
 */
package com.selvevik.ui.group.menu

internal suspend fun GroupMenuFragment.runLeaveGroupDialogs() {
    showLeaveGroupDialogs()
}
