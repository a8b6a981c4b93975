/*
 * Display model for a publisher comment holding a video and a quoted reply, without the link and
 * text that the link variant adds. Its eleven constructor values fill the properties of the video,
 * reply and not-my publisher comment interfaces, and it contains no behaviour of its own.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Being a data class, copy can replace one value such as state while keeping the other ten, and
 * equality compares all eleven.
 */
data class VideoReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val repliedMessage: RepliedMessageUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : VideoPublisherCommentUIModel,
    ReplyMessageUIModel,
    NotMyPublisherCommentUIModel
