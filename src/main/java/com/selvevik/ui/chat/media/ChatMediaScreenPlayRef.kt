/*
 * Function object that asks the player holder to play each video it receives.
 */
package com.selvevik.ui.chat.media

import com.selvevik.ui.chat.media.model.MediaUIModel

internal class ChatMediaScreenPlayRef(
    private val playerHolder: PlayerHolder
) : (MediaUIModel.Video) -> Unit {
    override fun invoke(video: MediaUIModel.Video) {
        playerHolder.play(video)
    }
}
