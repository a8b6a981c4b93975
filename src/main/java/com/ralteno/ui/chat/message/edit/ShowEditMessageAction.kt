/*
 * File-private callable that forwards a user message to the fragment's showEditMessage.
 */
package com.ralteno.ui.chat.message.edit

import com.selvevik.domain.message.entity.UserMessage

private class ShowEditMessageAction(private val chatFragment: ChatMessageEditFragment) {
    suspend operator fun invoke(message: UserMessage) =
        chatFragment.showEditMessage(message)
}
