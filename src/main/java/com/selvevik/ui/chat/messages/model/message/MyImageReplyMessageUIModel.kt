/*
 * Holds everything needed to show an image message that also carries a replied-to message, as one
 * immutable data class. It implements five message interfaces, so code written against any one of
 * them can read it. No logic lives here: every constructor property overrides a member declared by
 * those interfaces, and the class adds nothing of its own.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Equality, hashCode and copy are generated from all eleven constructor properties, so instances
 * differ when even state or position differs. The comments property is the only nullable one; any
 * caller must handle it being null.
 */
data class MyImageReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel?,
) : ImageMessageUIModel, ReplyMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
