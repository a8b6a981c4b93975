/*
 * Holds an image message that also carries text and forwarding details, plus a channel avatar and
 * name, as one immutable value. It implements ImagePublisherCommentUIModel, ForwardMessageUIModel,
 * TextMessageUIModel and NotMyPublisherCommentUIModel at once. Every constructor property
 * overrides a member inherited through them, so code typed to any one of these interfaces can take
 * this instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Equals, hashCode and copy() cover all twelve properties, so a call such as copy(state =
 * newState) leaves image, forward and text unchanged.
 */
data class ImageTextForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : ImagePublisherCommentUIModel,
    ForwardMessageUIModel,
    TextMessageUIModel,
    NotMyPublisherCommentUIModel
