/*
 * Describes another party's publisher comment that shares one contact card. It pairs that contact
 * with the channel avatar and name shown beside it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * isMy is not a constructor field because NotMyPublisherCommentUIModel already fixes it to false.
 * All ten constructor values override interface members, and data-class equality and copy()
 * compare and copy them together.
 */
data class SingleContactPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : ContactMessageUIModel, NotMyPublisherCommentUIModel
