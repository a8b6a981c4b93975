package com.selvevik.data.chats.source

import com.selvevik.data.chats.dto.ChatRemovedDto
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import toothpick.InjectConstructor

@InjectConstructor
class ChatRemovedDataSourceImpl: ChatRemovedDataSource {
    private val _removedChatsForClear = Channel<ChatRemovedDto>(Channel.UNLIMITED)
    override val removedChats: Flow<ChatRemovedDto>
        get() = _removedChatsForClear.receiveAsFlow()

    override fun addRemovedChat(item: ChatRemovedDto) {
        // The channel is unbounded, so trySend always succeeds and the item waits
        // until a collector receives it.
        _removedChatsForClear.trySend(item)
    }
}
