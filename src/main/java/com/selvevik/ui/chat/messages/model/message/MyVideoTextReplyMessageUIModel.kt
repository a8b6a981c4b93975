/*
 * Holds one chat message that carries a video and text and also points to a replied message, as an
 * immutable data class. It has the same fields as the non-reply video-text model plus
 * repliedMessage.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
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
 * Adding ReplyMessageUIModel to the video, text, comments and stacking interfaces lets one
 * instance satisfy all six types. repliedMessage is non-null, so a reply cannot be built without
 * it, whereas comments may be null. The generated equals and copy cover all twelve properties.
 */
data class MyVideoTextReplyMessageUIModel(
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
    override val text: MessageText,
    override val comments: CommentsUIModel?,
) : VideoMessageUIModel, ReplyMessageUIModel,
    TextMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
