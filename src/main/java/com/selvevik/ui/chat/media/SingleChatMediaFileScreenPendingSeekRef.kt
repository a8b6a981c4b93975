/*
 * Function object that hands each media id and position it receives, unchanged, to the player
 * holder's pending-seek handler.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class SingleChatMediaFileScreenPendingSeekRef(
    private val playerHolder: PlayerHolder
) : (MediaUIModel.Id, Long) -> Unit {
    override fun invoke(id: MediaUIModel.Id, position: Long) {
        playerHolder.onPendingSeek(id, position)
    }
}
