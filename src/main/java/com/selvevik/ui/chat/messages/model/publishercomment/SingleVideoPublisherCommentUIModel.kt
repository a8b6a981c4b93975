/*
 * Read-only display record for a publisher comment that carries one video. It is typed as both a
 * video publisher comment and a not-my publisher comment, so code written against either interface
 * can take it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Every property overrides an interface member. The generated equals, hashCode and copy cover all
 * ten, so a changed state or position gives an unequal instance.
 */
data class SingleVideoPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,

    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : VideoPublisherCommentUIModel, NotMyPublisherCommentUIModel
