/*
 * Holds what is shown for a post made of media items, with the same fields as the link and poll
 * posts except that a media list takes the place of text and link; it is readable through
 * MultimediaPostUIModel or NotMyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Generated equality compares the media lists item by item and in order, so two posts differ if
 * any item differs.
 */
data class SingleMultimediaPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, NotMyPostUIModel
