/*
 * Holds display data for a publisher comment that carries text and one link, shown with a channel
 * avatar and channel name. Every constructor property overrides a member of LinkMessageUIModel or
 * NotMyPublisherCommentUIModel, so code typed against either interface can read it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, its equality and copy cover all eleven properties, so a change in position or
 * state alone yields an unequal model.
 */
data class SingleLinkPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : LinkMessageUIModel, NotMyPublisherCommentUIModel
