/*
 * Maps a chat message to displayable list items, attaching UI metadata built from the currently
 * visible message range.
 */
package com.selvevik.ui.chat.messages

import com.selvevik.domain.chat.messages.entity.ChatMessage
import com.selvevik.ui.chat.messages.mapper.toDisplayableItem
import com.selvevik.ui.chat.messages.mapper.toUIMetadata
import com.selvevik.ui.chat.messages.model.ChatUIModel
import com.selvevik.ui.common.adapter.DisplayableItem

internal suspend fun ChatMessagesFragment.trackMessagesItems(
    message: ChatMessage,
    chat: ChatUIModel
): Iterable<DisplayableItem> {
    // Suspends until any pending scroll handling completes before mapping; skipped entirely when
    // there is no scroll manager.
    messageScrollManager?.waitHandlingComplete()
    // The visible range is read after the wait, so metadata reflects the state once scrolling
    // handling is done.
    return message
        .original
        .toDisplayableItem(
            exceptionHandler = exceptionHandler,
            chat = chat,
            context = requireContext(),
            metadata = message.toUIMetadata(chatMessagesViewModel.visibleMessagesRange)
        )
}
