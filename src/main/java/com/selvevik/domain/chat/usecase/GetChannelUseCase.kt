/*
 * Looks up a channel as a flow from ChatRepository, either by its ChannelId or by a ChatStateId.
 * Both overloads delegate straight to the matching repository method.
 */
package com.selvevik.domain.chat.usecase

import com.selvevik.domain.chat.ChatRepository
import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.common.entity.ChannelId
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import toothpick.InjectConstructor

@InjectConstructor
class GetChannelUseCase(
    private val repository: ChatRepository,
) {
    /**
     * The flow's elements are nullable, so collectors must handle a missing channel.
     */
    operator fun invoke(id: ChannelId): Flow<Channel?> {
        return repository.getChannel(id)
    }

    operator fun invoke(chatStateId: ChatStateId): Flow<Channel?> {
        return repository.getChannel(chatStateId)
    }
}
