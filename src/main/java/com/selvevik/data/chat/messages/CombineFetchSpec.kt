/*
 * Packs the chat state and the three optional requests into one CombinedData value, which is later
 * turned into a single fetch spec.
 */
package com.selvevik.data.chat.messages

import com.selvevik.data.chat.messages.ChatMessagesFetcher.CombinedData
import com.selvevik.data.chat.messages.ChatMessagesFetcher.NewUnloadedMessage
import com.selvevik.data.chat.messages.ChatMessagesFetcher.UsefulChatState
import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.entity.RefreshOnMessageRequest

private fun combineFetchSpec(
    chat: UsefulChatState,
    goToRequest: GoToMessageRequest?,
    newMessage: NewUnloadedMessage?,
    refreshOnMessage: RefreshOnMessageRequest?
): CombinedData {
    // The arguments pass through in their given order, and any null request stays null.
    return CombinedData(chat, goToRequest, newMessage, refreshOnMessage)
}
