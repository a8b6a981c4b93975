/*
 * Holds an image message that replies to another message and carries a channel avatar and name, as
 * one immutable value. Every constructor property overrides a member inherited through
 * ImagePublisherCommentUIModel, ReplyMessageUIModel or NotMyPublisherCommentUIModel, so code typed
 * to any of these interfaces can read the same instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Because this is a data class, equals, hashCode and copy() cover all eleven properties, so two
 * instances that differ only in state or position are not equal.
 */
data class ImageReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : ImagePublisherCommentUIModel,
    ReplyMessageUIModel,
    NotMyPublisherCommentUIModel
