/*
 * Read-only display record for a publisher comment whose body is forwarded text. It implements the
 * text message, not-my publisher comment and forward message interfaces at once, so code written
 * against any of the three can handle it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * All eleven constructor properties override interface members and feed the generated equals,
 * hashCode and copy. The forward value sits alongside the message text rather than replacing it.
 */
data class TextForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val text: MessageText,

    override val state: MessageState,

    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel,
) : TextMessageUIModel, NotMyPublisherCommentUIModel, ForwardMessageUIModel
