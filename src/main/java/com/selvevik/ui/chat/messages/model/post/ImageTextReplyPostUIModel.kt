/*
 * Holds one post that carries an image, a reply to another message, text and comments as read-only
 * properties, so UI code working through any of its four interfaces can read the parts it needs
 * from a single object.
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
 * Every property is an override, so this set of fields is fixed by the supertypes. Being a data
 * class, equality, hashCode and copy cover all eleven constructor values. Two instances that
 * differ only in position or metadata therefore compare unequal.
 */
data class ImageTextReplyPostUIModel(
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
    override val comments: CommentsUIModel
) : ImagePostUIModel, ReplyMessageUIModel, TextMessageUIModel, NotMyPostUIModel
