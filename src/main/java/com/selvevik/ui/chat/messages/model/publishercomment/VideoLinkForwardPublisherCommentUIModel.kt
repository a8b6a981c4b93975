/*
 * Holds one chat message that carries a video, a forwarded-message part, a link and text, along
 * with a channel avatar and name, as an immutable data class. Each constructor property overrides
 * a member of one of the four interfaces it implements, so code typed against any of those
 * interfaces reads the same values. The class adds no logic of its own.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, two instances are equal only when all thirteen properties match. Since every
 * property is a val, an updated instance is made with copy().
 */
data class VideoLinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : VideoPublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel, NotMyPublisherCommentUIModel
