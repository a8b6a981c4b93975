/*
 * Bundles everything needed to show a publisher comment that carries an image, a forward, a link
 * and message text in one immutable value. It implements the image, forward, link-message and
 * not-mine publisher-comment interfaces, so code that accepts any one of those roles can take it
 * without conversion.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every constructor property is an override, so the four supertypes together declare all thirteen
 * fields, and link and text here satisfy the link-message role. As a data class, its equality,
 * hashCode and copy cover all thirteen fields, so an instance that differs only in link or text is
 * not equal to the other.
 */
data class ImageLinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : ImagePublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel,
    NotMyPublisherCommentUIModel
