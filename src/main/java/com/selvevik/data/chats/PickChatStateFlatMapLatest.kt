/*
 * Emits a found chat state once and completes, or tracks the state by id when none was found.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.ChatState
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal fun ChatsPickerImpl.pickChatStateFlatMapLatest(
    state: ChatState?, id: ChatStateId
): Flow<ChatState> =
    if (state != null) flowOf(state) else trackChatState(id.value)
