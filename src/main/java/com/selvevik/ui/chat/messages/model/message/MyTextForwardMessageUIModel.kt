/*
 * Holds the display data for one of the user's own text messages that carries a forwarded message,
 * gathered into a single immutable value. Every constructor parameter overrides a property of one
 * of the five implemented interfaces, so code that needs only one role, such as text, forwarding,
 * stacking or comments, can take this type through that interface.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, equals, hashCode and copy span all eleven fields, so a copy with a new state or
 * comments value never compares equal to the old one. The forward field is always required, while
 * comments may be null.
 */
data class MyTextForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val senderId: UserId,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel?
) : MyMessageUIModel, TextMessageUIModel, StackableMessage, ForwardMessageUIModel,
    MessageCommentsUIModel
