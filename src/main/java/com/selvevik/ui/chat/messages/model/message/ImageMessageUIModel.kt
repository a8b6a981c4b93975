/*
 * Declares what an image-bearing message model must expose on top of MessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

interface ImageMessageUIModel : MessageUIModel {

    val senderId: UserId

    val state: MessageState

    /**
     * Nullable, so an implementer may carry no image.
     */
    val image: ImageUIModel?
}
