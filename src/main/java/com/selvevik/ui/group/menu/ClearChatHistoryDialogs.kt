/*
 * Suspending entry point that only delegates to showClearChatHistoryDialogs on the fragment.
 */
package com.selvevik.ui.group.menu

internal suspend fun GroupMenuFragment.runClearChatHistoryDialogs() {
    showClearChatHistoryDialogs()
}
