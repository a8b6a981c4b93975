/*
 * Holds the display state of one post carrying a single image. It joins the image-post shape with
 * the post shape, so the same object serves code written against either interface.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * As a data class, all nine properties take part in equals, hashCode and copy, including image and
 * comments. Every property is an override, so each one is declared by ImagePostUIModel or
 * MyPostUIModel.
 */
data class MySingleImagePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val comments: CommentsUIModel
) : ImagePostUIModel, MyPostUIModel
