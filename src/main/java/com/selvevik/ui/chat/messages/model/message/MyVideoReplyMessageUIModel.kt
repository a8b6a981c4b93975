/*
 * Holds the display state of a chat message that carries a video and a replied message in one data
 * class. Callers can handle it through the video, reply, MyMessageUIModel, stackable and comments
 * interfaces it implements.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Every property overrides an interface member, so code typed to any of those interfaces reads
 * these values. As a data class, its equality, hashCode and copy use all eleven constructor
 * values. Only comments may be null.
 */
data class MyVideoReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel?,
) : VideoMessageUIModel, ReplyMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel
