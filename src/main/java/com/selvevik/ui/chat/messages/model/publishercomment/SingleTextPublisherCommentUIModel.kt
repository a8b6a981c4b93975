/*
 * Holds one text message for the chat message list as an immutable value, pairing the message text
 * with the channel's avatar and display name and the shared message metadata, ids, position,
 * timestamp and state.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * All ten properties override members of TextMessageUIModel or NotMyPublisherCommentUIModel, so it
 * only supplies values. As a data class, equals and hashCode cover every field, so a change to
 * text alone makes two instances unequal.
 */
data class SingleTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : TextMessageUIModel, NotMyPublisherCommentUIModel
