/*
 * Filters the environment's tracked chats down to those the user can write to. Chats that are not
 * a Channel always pass, while channels are checked through CanSendMessageUseCase and kept only
 * when mapped to true. Each new chat list restarts that check.
 */
package com.selvevik.domain.environment.chats.usecase

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.messages.usecase.rules.CanSendMessageUseCase
import com.selvevik.domain.chat.state.entity.ChatState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import toothpick.InjectConstructor

/**
 * Отдаёт список чатов из окружения [Environment], с учётом возможности написать
 * чейту в данном окружении.
 */
@InjectConstructor
class GetEnvCanSendMessageChatsUseCase(
    private val getEnvironmentTrackedChatsUseCase: GetEnvironmentTrackedChatsUseCase,
    private val canSendMessageChatsUseCase: CanSendMessageUseCase,
) {

    fun invoke(): Flow<List<ChatState>> {
        // flatMapLatest cancels the permission flow of the previous chat list as soon as a new
        // list is emitted.
        return getEnvironmentTrackedChatsUseCase()
            .flatMapLatest { chats ->
                val channels = chats
                    .groupBy { it.chat is Channel }

                // groupBy leaves out a key that has no elements, so either group may be missing.
                val userMessengerChats = channels[false] ?: emptyList()
                val userChannelsState = channels[true]

                if (userChannelsState.isNullOrEmpty()) {
                    // With no channels there is nothing to check, so the list is emitted unchanged
                    // and in its original order.
                    return@flatMapLatest flowOf(chats)
                }

                val userChannels = userChannelsState
                    .map { chatState -> chatState.chat as Channel }

                // Channels come first in the result, followed by the other chats. For example,
                // [P2P B, channel A, channel C] with C not allowed emits [A, B].
                canSendMessageChatsUseCase(userChannels)
                    .map { map ->
                        userChannelsState.filter { chatState ->
                            // ключ точно есть
                            @Suppress("RedundantNullableReturnType")
                            val canSendMessage: Boolean? =
                                map.getValue((chatState.chat as Channel).id)
                            // getValue throws if a channel id is missing from the map, and
                            // requireNotNull throws on a null value. The filter keeps only
                            // channels whose value is true.
                            requireNotNull(canSendMessage)
                        }
                    }
                    .map { onlyCanSendMessageUserChannels ->
                        onlyCanSendMessageUserChannels + userMessengerChats
                    }
            }
    }
}
