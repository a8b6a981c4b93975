/*
 * Holds the display data for a post of the current user with media and a replied-to message, but
 * no link or text property. All properties override interface members, so its only behaviour is
 * the generated data-class members.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel

/**
 * repliedMessage and comments are non-nullable, so no instance exists without both; equals and
 * copy cover all ten properties.
 */
internal data class MyMultimediaReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, ReplyMessageUIModel, MyPostUIModel
