/*
 * Holds one poll message for the chat message list as an immutable value, pairing the poll model
 * with the channel's avatar and display name and the shared message metadata, ids, position,
 * timestamp and state.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.PollMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.message.component.poll.model.PollUIModel

/**
 * Each of the ten properties overrides a member of PollMessageUIModel or
 * NotMyPublisherCommentUIModel, so the class adds no behaviour. Being a data class, two instances
 * with equal fields compare equal, and copy can replace, say, only state.
 */
data class SinglePollPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val poll: PollUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : PollMessageUIModel, NotMyPublisherCommentUIModel
