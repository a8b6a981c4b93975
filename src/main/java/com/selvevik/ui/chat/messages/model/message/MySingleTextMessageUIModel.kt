/*
 * Holds one text message as an immutable value with the same fields as the poll variant, except
 * that a MessageText takes the place of the poll; each property overrides an interface member.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Being internal, it can only be built inside this module; data-class equality covers all ten
 * properties, so a changed text, state or comments gives an unequal instance, and comments may be
 * null.
 */
internal data class MySingleTextMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val senderId: UserId,
    override val comments: CommentsUIModel?
) : TextMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
