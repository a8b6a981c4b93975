/*
 * Holds one video as a post for the chat UI: the video, its state and comments, plus identifiers,
 * position and creation time in milliseconds.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * All nine properties override members of VideoPostUIModel or MyPostUIModel, so one value serves
 * code written against either type. The generated equals compares every property, the video
 * included.
 */
data class MySingleVideoPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val comments: CommentsUIModel
) : VideoPostUIModel, MyPostUIModel
