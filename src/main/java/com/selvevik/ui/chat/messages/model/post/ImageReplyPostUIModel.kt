/*
 * Holds, as one immutable value, the display data for a post with an image, a replied-to message
 * and comments. It differs from ImageLinkReplyPostUIModel only in lacking the link and text
 * properties and the LinkMessageUIModel interface.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel

/**
 * All ten properties override interface members, and as a data class it gets equals, hashCode and
 * copy generated over all ten.
 */
data class ImageReplyPostUIModel(
	override val metadata: MessageUIModel.Metadata,
	override val chatStateId: ChatStateId,
	override val id: GlobalMessageIdUIModel,
	override val internalId: InternalMessageId,
	override val position: Long,
	override val createdDateInMillis: Long,
	override val state: MessageState,
	override val image: ImageUIModel,
	override val repliedMessage: RepliedMessageUIModel,
	override val comments: CommentsUIModel
) : ImagePostUIModel, ReplyMessageUIModel, NotMyPostUIModel
