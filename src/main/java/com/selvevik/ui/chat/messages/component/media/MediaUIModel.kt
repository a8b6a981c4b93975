package com.selvevik.ui.chat.messages.component.media

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMediaId
import kotlinx.coroutines.flow.StateFlow

/**
 * An image or a video. State and preview are StateFlows, so a new collector gets the current value at
 * once.
 */
sealed interface MediaUIModel {

    val chatStateId: ChatStateId
    val mediaId: InternalMediaId
    val state: StateFlow<File.State>
    val preview: StateFlow<MediaPreviewImage>

}
