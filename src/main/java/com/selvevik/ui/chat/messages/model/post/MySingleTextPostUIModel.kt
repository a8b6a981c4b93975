/*
 * Holds one text message as a post for the chat UI: its text, state and comments, plus its
 * identifiers, position and creation time in milliseconds.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * All nine properties override members reachable through TextMessageUIModel or MyPostUIModel. As a
 * data class, its equals and copy cover all nine, so a new state or comments value yields an
 * unequal instance.
 */
data class MySingleTextPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel,
) : TextMessageUIModel, MyPostUIModel
