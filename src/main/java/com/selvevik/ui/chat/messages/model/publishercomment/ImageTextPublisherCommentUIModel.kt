/*
 * Holds one chat message that pairs an image with text, together with the channel's avatar and
 * name. It is an immutable value whose fields are all supplied by whoever builds it, and it is
 * read through the interfaces it implements.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every property overrides a member of the three implemented interfaces, so callers can handle it
 * as an image comment, a text message or a not-mine publisher comment. As a data class, its
 * equals, hashCode and copy span all eleven fields, so a changed state yields an unequal instance.
 */
data class ImageTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : ImagePublisherCommentUIModel, TextMessageUIModel, NotMyPublisherCommentUIModel
