/*
 * Sealed, so every direct implementation must sit in this package and module.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel

sealed interface MultimediaPostUIModel : PostUIModel {

    val media: List<MediaUIModel>

    val state: MessageState
}
