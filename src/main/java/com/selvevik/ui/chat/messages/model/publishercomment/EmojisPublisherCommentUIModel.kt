/*
 * Holds the display data for an emoji publisher comment, readable through
 * NotMyPublisherCommentUIModel for metadata, ids, position, avatar and channel name.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Unlike the contact variant, emojis and state are plain properties rather than overrides, so code
 * holding only the interface cannot reach them; data-class equality still compares both.
 */
data class EmojisPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    val emojis: EmojisUIModel,
    val state: MessageState,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : NotMyPublisherCommentUIModel
