package com.selvevik.ui.chat.messages

import com.selvevik.domain.chat.messages.entity.GoToMessageRequest
import com.selvevik.domain.chat.messages.entity.createNewRequest
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * Holds the pending request to go to a message in the chat.
 */
class GoToMessageInChatHelper {
    private val _request: MutableStateFlow<GoToMessageRequest?> = MutableStateFlow(null)

    val requestState: StateFlow<GoToMessageRequest?> get() = _request.asStateFlow()

    /**
     * Request transition to the given [message].
     */
    fun goToMessage(message: GoToMessageRequest.Message) {
        // A new request replaces any pending one, so only the latest is kept.
        _request.value = message.createNewRequest()
    }

    /**
     * Mark given [request] as resolved.
     * Does nothing if a current request does not match the given one.
     *
     * @param request is a resolved request.
     */
    fun resolveRequest(request: GoToMessageRequest) {
        // Compares by equality, so a request set after this one was taken stays pending and is not
        // cleared.
        _request.compareAndSet(expect = request, update = null)
    }
}
