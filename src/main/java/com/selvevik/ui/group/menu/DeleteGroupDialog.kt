/*
 * Suspending entry point that only delegates to showDeleteGroupDialog on the fragment.
 */
package com.selvevik.ui.group.menu

internal suspend fun GroupMenuFragment.runDeleteGroupDialog() {
    showDeleteGroupDialog()
}
