package com.selvevik.data.chats.tracker

import com.selvevik.data.chats.ChatsPicker
import kotlinx.coroutines.flow.collect
import toothpick.InjectConstructor

@InjectConstructor
class ChatsStateTracker(
    private val chatsPicker: ChatsPicker,
) {
    suspend operator fun invoke() {
        // Collects with no action, so only the upstream flow's side effects matter; suspends until
        // the flow completes.
        chatsPicker.pickTrackedChatsState().collect()
    }
}
