/*
 * Holds one immutable text post with a forwarded message attached, for the chat message list.
 * Every constructor parameter overrides a property of TextMessageUIModel, MyPostUIModel or
 * ForwardMessageUIModel, so code that takes any of those three types can accept this model.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equal field values give equal instances, and copy can swap one field, such as
 * state, while keeping the rest.
 */
data class MyTextForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel
) : TextMessageUIModel, MyPostUIModel, ForwardMessageUIModel
