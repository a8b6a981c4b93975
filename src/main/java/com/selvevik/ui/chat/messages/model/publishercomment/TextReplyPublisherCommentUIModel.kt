/*
 * Holds one chat message as a Kotlin data class that implements the text message,
 * not-my-publisher-comment and reply message interfaces together. Every constructor property
 * overrides a member declared by those interfaces, so callers can handle the same instance through
 * any of the three types. All properties are read-only vals.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * Equality, hashCode, toString, copy and componentN are generated from all eleven constructor
 * properties in the listed order. Reordering parameters therefore changes positional destructuring
 * and positional constructor calls. Two instances differing only in position compare unequal.
 */
data class TextReplyPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val repliedMessage: RepliedMessageUIModel,

        override val text: MessageText,
        override val state: MessageState,
        override val avatar: ChannelImage,
        override val channelName: UserNameUIModel
) : TextMessageUIModel, NotMyPublisherCommentUIModel, ReplyMessageUIModel
