/*
 * Holds one chat message as a Kotlin data class implementing the video publisher comment, forward
 * message and not-my-publisher-comment interfaces. Every property overrides a member of those
 * interfaces. Compared with the text reply variant in this document, it carries video and forward
 * data instead of text and a replied message.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Equality, hashCode, copy and componentN come from all eleven constructor properties in order.
 * Instances with equal video and forward values but different position or createdDateInMillis
 * therefore compare unequal.
 */
data class VideoForwardPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,

        override val video: VideoUIModel,
        override val forward: ForwardUIModel,
        override val avatar: ChannelImage,
        override val channelName: UserNameUIModel
) : VideoPublisherCommentUIModel, ForwardMessageUIModel, NotMyPublisherCommentUIModel
