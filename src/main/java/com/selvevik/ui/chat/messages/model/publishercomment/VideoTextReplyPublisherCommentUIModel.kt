/*
 * Holds one chat message's UI state as an immutable data class, combining a video, a replied-to
 * message, text, an avatar and a channel name. It fills in four UI model interfaces at once by
 * overriding each of their properties from a constructor parameter.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, its equality and hashCode come from all twelve constructor properties, so two
 * instances that differ only in state compare unequal.
 */
data class VideoTextReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : VideoPublisherCommentUIModel,
    ReplyMessageUIModel,
    TextMessageUIModel,
    NotMyPublisherCommentUIModel
