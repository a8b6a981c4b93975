/*
 * Backs each event kind with its own shared flow. The on- methods emit into these flows, and the
 * properties expose them read-only.
 */
package com.selvevik.data.chats.source

import com.selvevik.domain.common.entity.ChatId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import toothpick.InjectConstructor

@InjectConstructor
class SecretChatEventSourceImpl : SecretChatEventSource {
    /**
     * The maximum replay and extra buffer mean every emitted ID is replayed to each new collector.
     * Because of this, tryEmit never drops an event or has to suspend.
     */
    private val _secretChatAppearedEventSource = MutableSharedFlow<ChatId>(Int.MAX_VALUE, Int.MAX_VALUE)
    override val secretChatAppearedEvents: Flow<ChatId>
        get() = _secretChatAppearedEventSource.asSharedFlow()

    private val _secretChatDeletedEvents = MutableSharedFlow<ChatId>(Int.MAX_VALUE, Int.MAX_VALUE)
    override val secretChatDeletedEvents: Flow<ChatId>
        get() = _secretChatDeletedEvents.asSharedFlow()

    override fun onSecretChatAppeared(chatId: ChatId) {
        _secretChatAppearedEventSource.tryEmit(chatId)
    }

    override fun onSecretChatDeleted(chatId: ChatId) {
        _secretChatDeletedEvents.tryEmit(chatId)
    }

}
