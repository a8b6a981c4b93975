/*
 * Immutable message model with the same emoji fields as the comments variant but no comments
 * property, so it implements MessageCommentsUIModel only there, not here.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * All values come from the constructor and are read-only. A changed message, for example one with
 * a new state, is derived through the data-class copy.
 */
data class MyEmojisMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderId: UserId,
    override val emojis: EmojisUIModel,
    override val state: MessageState
) : MyMessageUIModel, StackableMessage, EmojisMessageUIModel
