/*
 * Holds, in read-only properties, the values for one post that combines an image, a replied-to
 * message and text, supplying every member its four parent interfaces declare. Values enter only
 * through the constructor, so a change means building a new instance, for example with the
 * generated copy().
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equals and hashCode compare all eleven properties, so a difference in state or
 * comments alone makes two otherwise matching instances unequal.
 */
data class MyImageTextReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : ImagePostUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPostUIModel
