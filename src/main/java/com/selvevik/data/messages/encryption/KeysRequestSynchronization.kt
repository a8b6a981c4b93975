/*
 * Tracks which chats have a keys request in progress as a set held in a StateFlow. Coroutines can
 * suspend until a given chat leaves that set.
 */
package com.selvevik.data.messages.encryption

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import toothpick.InjectConstructor

@InjectConstructor
class KeysRequestSynchronization {
    private val requestInProgressInChatIds = MutableStateFlow<Set<Long>>(emptySet())

    fun requestStarted(chatId: Long) {
        requestInProgressInChatIds.update { requestIds -> requestIds + chatId }
    }

    fun requestFinished(chatId: Long) {
        requestInProgressInChatIds.update { requestIds -> requestIds - chatId }
    }

    suspend fun waitRequestFinished(chatId: Long) {
        // Returns at once if the chat is not in the set. Because it is a set, a chat started twice
        // is cleared by one requestFinished.
        requestInProgressInChatIds.first { requestIds -> !requestIds.contains(chatId) }
    }
}
