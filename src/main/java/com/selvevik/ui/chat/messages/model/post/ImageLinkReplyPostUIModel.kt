/*
 * Holds, as one immutable value, the display data for a post that carries an image, a replied-to
 * message, a link, text and comments. It implements four interfaces at once, so code written
 * against ImagePostUIModel, ReplyMessageUIModel or LinkMessageUIModel can take the same object
 * through whichever of those views it needs.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Every property is an override, so each one fills a member declared by one of the implemented
 * interfaces or their parents. As a data class, it gets equals, hashCode and copy generated over
 * all twelve properties.
 */
data class ImageLinkReplyPostUIModel(
	override val metadata: MessageUIModel.Metadata,
	override val chatStateId: ChatStateId,
	override val id: GlobalMessageIdUIModel,
	override val internalId: InternalMessageId,
	override val position: Long,
	override val createdDateInMillis: Long,
	override val state: MessageState,
	override val image: ImageUIModel,
	override val repliedMessage: RepliedMessageUIModel,
	override val link: LinkUIModel,
	override val text: MessageText,
	override val comments: CommentsUIModel
) : ImagePostUIModel, ReplyMessageUIModel, LinkMessageUIModel, NotMyPostUIModel
