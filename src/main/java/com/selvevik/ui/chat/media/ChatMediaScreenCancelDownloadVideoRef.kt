/*
 * Function object that passes each video it receives to the view model's cancel-download click
 * handler.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class ChatMediaScreenCancelDownloadVideoRef(
    private val viewModel: ChatMediaViewModel
) : (MediaUIModel.Video) -> Unit {
    override fun invoke(video: MediaUIModel.Video) {
        viewModel.onCancelDownloadVideoClick(video)
    }
}
