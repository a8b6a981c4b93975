/*
 * Adapts a downstream collector of ChatSpecificState lists so it can be handed to an upstream
 * flow. Each list it receives is converted element by element, in order, and emitted downstream
 * within the same emit call, so a suspending downstream also holds back the upstream.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

internal class ChatSpecificStatesCollector<T>(private val downstream: FlowCollector<List<ChatsPickerImpl.ChatSpecificState>>) :
    FlowCollector<T> {

    /**
     * T is erased, so the cast checks only for a List. A list holding anything other than
     * ChatStateDto fails inside map, when an element is read.
     */
    override suspend fun emit(value: T) {
        // The whole list is mapped before anything is emitted, and an empty list is passed on as
        // an empty list.
        downstream.emit(
            (value as List<ChatStateDto>).map { state ->
                ChatsPickerImpl.ChatSpecificState(
                    internalChatStateId = state.internalId,
                    chatId = state.chatId,
                    opponentId = state.opponentId,
                    type = state.type,
                    isJoined = state.isJoined,
                    hidden = state.hidden,
                    deleted = state.deleted,
                    deletedByUserId = state.deletedByUserId
                )
            }
        )
    }
}
