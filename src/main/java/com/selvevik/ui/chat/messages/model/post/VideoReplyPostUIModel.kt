/*
 * Holds the display data for a video post that carries a replied-message model. It combines the
 * video, the reply and the comments with the identity, position, creation time and state fields
 * shared by message models.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel

/**
 * Every constructor property is an override, so each one is declared by one of the three
 * implemented interfaces or their supertypes. As a data class, equality and copy() cover all ten
 * fields, so copy(comments = ...) with new comments yields an unequal instance.
 */
data class VideoReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel
) : VideoPostUIModel, ReplyMessageUIModel, NotMyPostUIModel
