/*
 * Turns typing user ids into a TypingState flow through userPicker.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.state.entity.TypingState
import com.selvevik.domain.common.entity.UserId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

internal suspend fun ChatsPickerImpl.typingStateFlatMap(
    userIds: List<Long>?
): Flow<TypingState> {
    // Null or empty ids give one Typing emission with no users, without a user lookup.
    return if (userIds.isNullOrEmpty())
        flowOf(TypingState.Typing(emptyList()))
    else
        userPicker.pick(userIds.map { UserId(it) }).typingStateMapFlow()
}
