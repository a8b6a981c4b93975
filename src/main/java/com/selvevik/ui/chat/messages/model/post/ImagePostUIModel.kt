/*
 * Declares the image and message state that every image post model must expose on top of
 * PostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel

interface ImagePostUIModel : PostUIModel {
	val image: ImageUIModel
	val state: MessageState
}
