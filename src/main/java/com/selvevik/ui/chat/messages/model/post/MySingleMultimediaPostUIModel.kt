/*
 * Holds, with no logic of its own, a post's comments, shared message fields and a list of
 * MediaUIModel, filling what MultimediaPostUIModel and MyPostUIModel declare.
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
 * The media list is stored as passed, with no size check, so an empty list is accepted; unlike the
 * link post, this class has no text property.
 */
data class MySingleMultimediaPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, MyPostUIModel
