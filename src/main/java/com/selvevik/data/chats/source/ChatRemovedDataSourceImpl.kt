package com.selvevik.data.chats.source

import com.selvevik.data.chats.dto.ChatRemovedDto
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import toothpick.InjectConstructor

@InjectConstructor
class ChatRemovedDataSourceImpl: ChatRemovedDataSource {
    private val _removedChatsForClear = Channel<ChatRemovedDto>(Channel.RENDEZVOUS)
    override val removedChats: Flow<ChatRemovedDto>
        get() = _removedChatsForClear.receiveAsFlow()

    override fun addRemovedChat(item: ChatRemovedDto) {
        // On a rendezvous channel trySend succeeds only while a collector is waiting; otherwise
        // the item is dropped.
        _removedChatsForClear.trySend(item)
    }
}
