/*
 * Holds the same video, text and comments data as MyVideoTextPostUIModel plus a repliedMessage.
 * This lets the value also stand as a ReplyMessageUIModel alongside VideoPostUIModel,
 * TextMessageUIModel and MyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, copy can replace one property, such as state, while keeping the other ten.
 * Equality compares all eleven, repliedMessage included.
 */
data class MyVideoTextReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : VideoPostUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPostUIModel
