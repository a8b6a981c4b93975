/*
 * Holds the display data for one publisher comment that carries both media attachments and text,
 * as an immutable value in which every property fulfils a member of the interfaces it implements.
 * Because it is a data class, the generated equals, hashCode and copy cover all eleven constructor
 * properties.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * One instance can be matched as any of its three interfaces, so removing one would stop checks on
 * that interface from matching it.
 */
data class MultimediaTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val text: MessageText,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : MultimediaPublisherCommentUIModel, TextMessageUIModel, NotMyPublisherCommentUIModel
