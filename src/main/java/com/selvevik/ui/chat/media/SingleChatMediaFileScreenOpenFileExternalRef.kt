/*
 * Function object that passes each video it receives, unchanged, to the view model's
 * open-file-externally click handler.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class SingleChatMediaFileScreenOpenFileExternalRef(
    private val viewModel: ChatMediaViewModel
) : (MediaUIModel.Video) -> Unit {
    override fun invoke(video: MediaUIModel.Video) {
        viewModel.onOpenFileExternalClick(video)
    }
}
