/*
 * Function object that passes each sender id it receives to the view model's sender click handler.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class ChatMediaScreenSenderRef(
    private val viewModel: ChatMediaViewModel
) : (MediaUIModel.SenderId) -> Unit {
    override fun invoke(senderId: MediaUIModel.SenderId) {
        viewModel.onSenderClick(senderId)
    }
}
