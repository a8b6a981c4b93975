/*
 * Holds one immutable emoji-only post for the chat message list, typed as NotMyPostUIModel.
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
 * Because emojis and state have no override modifier, Kotlin ensures that NotMyPostUIModel
 * declares neither, so code holding the interface type must check for this class to read them;
 * data-class equality still covers all nine fields.
 */
data class EmojisPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    val emojis: EmojisUIModel,
    val state: MessageState,
    override val comments: CommentsUIModel
) : NotMyPostUIModel
