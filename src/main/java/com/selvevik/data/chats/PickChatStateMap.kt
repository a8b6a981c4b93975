/*
 * Maps each emitted list to the first chat state whose id matches, or null when none matches.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal fun pickChatStateMap(
    upstream: Flow<List<ChatState>>, id: ChatStateId
): Flow<ChatState?> = upstream.map { list ->
    list.find { state -> state.id == id }
}
