/*
 * Function object that asks the fragment to open its options dialog for each media item it
 * receives.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class SingleChatMediaFileScreenOptionsDialogRef(
    private val fragment: ChatMediaFragment
) : (MediaUIModel) -> Unit {
    override fun invoke(media: MediaUIModel) {
        fragment.openOptionsDialog(media)
    }
}
