package com.selvevik.ui.chat.media

/**
 * Reports to the view model that the user is active in the chat.
 */
internal suspend fun ChatMediaFragment.trackActivity() {
    // Declared suspend, so callers must invoke it from a coroutine.
    viewModel.trackActivityInChat()
}
