/*
 * Sends a "typing" notification for one chat to the server through messagesControllerApi and
 * returns the outcome as a SafeResult<Unit> from exceptionHandler.runSafe.
 */
package com.selvevik.data.chats

import com.selvevik.common.exception.SafeResult
import com.selvevik.common.exception.runSafe
import com.selvevik.network.api.models.TypingRequest
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

/** Уведомить сервер о том что я печатаю. See [TypingRequest]  */
internal suspend fun ChatStateRepositoryImpl.notifyTyping(chatId: Long): SafeResult<Unit> {
    return coroutineScope {
        // The async block is awaited straight away, so the request runs in a child of the caller's
        // scope and this function suspends until the request finishes.
        async {
            exceptionHandler.runSafe {
                messagesControllerApi.typing(TypingRequest(chatId))
            }
        }.await()
    }
}
