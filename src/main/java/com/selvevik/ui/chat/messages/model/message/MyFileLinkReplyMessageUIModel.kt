/*
 * Holds the display data for a chat message that carries a file and a link and also replies to an
 * earlier message. It is an immutable data class, and each of its properties overrides a member of
 * the six interfaces it implements, so callers can handle it through whichever of those interfaces
 * they need.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Has the same fields as MyFileLinkMessageUIModel plus repliedMessage, which is non-null here, so
 * every instance has a reply target. The generated equals and copy cover all thirteen properties,
 * so two instances that differ only in repliedMessage compare unequal.
 */
data class MyFileLinkReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : FileMessageUIModel, ReplyMessageUIModel, LinkMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
