/*
 * Holds display data for a publisher comment whose content is a list of media items, shown with a
 * channel avatar and channel name. Every property overrides a member of
 * MultimediaPublisherCommentUIModel or NotMyPublisherCommentUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Data-class equality compares media element by element in order, so the same items reordered give
 * an unequal model; nothing here rejects an empty list.
 */
data class SingleMultimediaPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : MultimediaPublisherCommentUIModel, NotMyPublisherCommentUIModel
