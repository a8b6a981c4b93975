/*
 * Pairs a media3 Player with the media item it plays.
 */
package com.selvevik.ui.chat.media.model

import androidx.media3.common.Player

data class PlayerState(
    val player: Player,
    val bindingMediaId: MediaUIModel.Id,
)
