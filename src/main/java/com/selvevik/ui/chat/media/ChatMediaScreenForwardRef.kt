/*
 * Function object that passes each message id it receives to the view model's forward click
 * handler.
 */
package com.selvevik.ui.chat.media

import com.selvevik.domain.common.entity.InternalMessageId

internal class ChatMediaScreenForwardRef(
    private val viewModel: ChatMediaViewModel
) : (InternalMessageId) -> Unit {
    override fun invoke(messageId: InternalMessageId) {
        viewModel.onForwardClick(messageId)
    }
}
