package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

/**
 * Identical to emitChatState: it picks by id from the same chatsPicker, with no separate P2P
 * source.
 */
internal suspend fun ChatStateRepositoryImpl.emitP2PChatState(
    collector: FlowCollector<ChatState>,
    id: ChatStateId,
) = collector.emitAll(chatsPicker.pickChatState(id))
