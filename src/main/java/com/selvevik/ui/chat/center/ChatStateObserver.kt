/*
 * Collects the fragment's chatState flow and hands each state to ChatStateUiCollector for display,
 * suspending while collection runs.
 */
package com.selvevik.ui.chat.center

internal class ChatStateObserver(private val fragment: ChatCenterBlockFragment) {

    suspend fun observe() {
        fragment.chatViewModel.chatState.collect(ChatStateUiCollector(fragment))
    }
}
