/*
 * Closed set of forward-screen results: three failure cases, success to one chat or to several
 * chats with a message count, and a close signal.
 */
package com.selvevik.ui.forward.model

import com.selvevik.domain.common.entity.ChatStateId

sealed class ForwardUiModel {
    object NoConnection : ForwardUiModel()
    object UnknownError : ForwardUiModel()
    data class NotFoundToChatError(val name: String?) : ForwardUiModel()

    /**
     * Single-chat success also carries the target chat's id; the several-chats case carries only
     * the count.
     */
    data class SuccessForwardedToChat(
        val chatStateId: ChatStateId,
        val messagesCount: Int
    ) : ForwardUiModel()

    data class SuccessForwardedToChats(
        val messagesCount: Int
    ) : ForwardUiModel()

    object CloseScreen : ForwardUiModel()
}
