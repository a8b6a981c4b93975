/*
 * Holds, in read-only properties, the user's own chat message that pairs a media list with a
 * replied-to message and may carry comments. It matches the multimedia link reply model, minus the
 * link and text properties and the link supertype.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Data-class equality, hashCode and copy span all eleven constructor properties, and comments is
 * the only nullable one. The class adds nothing beyond the interface properties it overrides.
 */
data class MyMultimediaReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel?,
) : MultimediaMessageUIModel, ReplyMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
