/*
 * Watches one chat's state and passes its id to sseTracker while the chat is a comments chat, or a
 * public channel or group the account is not a member of. Each state maps to such an id or to
 * null, and repeated values are dropped. The launched collector keeps coroutineScope, and so the
 * caller, suspended until the flow ends or the scope is cancelled.
 */
package com.selvevik.data.chats

import com.selvevik.domain.chat.entity.Channel
import com.selvevik.domain.chat.entity.Comments
import com.selvevik.domain.chat.entity.Group
import com.selvevik.domain.chat.entity.LoadingErrorChat
import com.selvevik.domain.chat.entity.P2P
import com.selvevik.domain.chat.entity.Saved
import com.selvevik.domain.chat.entity.SecretP2P
import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

/**
 * Listens to the events of a chat the account gets no events of as a member: a public group or
 * channel it has not joined, or a comments chat.
 */
internal suspend fun ChatStateRepositoryImpl.trackPublicChatEvents(chatStateId: ChatStateId) {
    coroutineScope {
        launch {
            chatsPicker.pickChatState(chatStateId)
                .map {
                    // For example, a public Group with asMember false maps to its id. Once the
                    // account joins, asMember becomes true, the mapping yields null, and the block
                    // tracking that id is cancelled.
                    when (val chat = it.chat) {
                        is Channel -> chat.takeIf { !it.asMember && it.isPublic }?.id
                        is Group -> chat.takeIf { !it.asMember && it.isPublic }?.id
                        is P2P -> null
                        is Saved -> null
                        is SecretP2P -> null
                        is Comments -> chat.id
                        // A chat that failed to load is never tracked.
                        LoadingErrorChat -> null
                    }
                }
                .distinctUntilChanged()
                .collectLatest { chatId ->
                    chatId?.let { sseTracker.invoke(it) }
                }
        }
    }
}
