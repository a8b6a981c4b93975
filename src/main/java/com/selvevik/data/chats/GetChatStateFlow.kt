package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Suspends until the picked flow completes, passing every ChatState on to collector.
 */
internal suspend fun ChatStateRepositoryImpl.emitChatState(
    collector: FlowCollector<ChatState>,
    id: ChatStateId,
) = collector.emitAll(chatsPicker.pickChatState(id))
