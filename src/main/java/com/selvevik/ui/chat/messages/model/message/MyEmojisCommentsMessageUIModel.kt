/*
 * Immutable chat-message model that pairs a required emojis block with an optional comments block.
 * Every property is a constructor `val` overriding a member of one of the four implemented message
 * interfaces, so the class holds no logic of its own.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, equals, hashCode and copy cover every constructor property, so instances
 * differing only in state or comments compare unequal. Here comments may be null while emojis is
 * never null.
 */
data class MyEmojisCommentsMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderId: UserId,
    override val comments: CommentsUIModel?,
    override val emojis: EmojisUIModel,
    override val state: MessageState
) : MyMessageUIModel, StackableMessage, MessageCommentsUIModel, EmojisMessageUIModel
