/*
 * Holds, as an immutable value with no logic of its own, what the chat message list needs to
 * render one message carrying a single image, along with the channel avatar and channel name shown
 * beside it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Each of the ten constructor properties overrides a member of ImagePublisherCommentUIModel or
 * NotMyPublisherCommentUIModel. Data-class equality compares all ten, so a changed state or
 * position makes a new, unequal instance.
 */
data class SingleImagePublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : ImagePublisherCommentUIModel, NotMyPublisherCommentUIModel
