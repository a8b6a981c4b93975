/*
 * Immutable value with what a chat view needs to show an emoji post as a MyPostUIModel:
 * identifiers, position, creation time in milliseconds, emojis, message state and comments.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.emoji.EmojisUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Because this is a data class, equality and copy cover every constructor property, so changing
 * emojis, state or comments gives an unequal instance.
 */
data class MyEmojisPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    val emojis: EmojisUIModel,
    val state: MessageState,
    override val comments: CommentsUIModel
) : MyPostUIModel
