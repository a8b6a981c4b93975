/*
 * Bundles the display data for one video message into a single immutable value: the shared
 * Metadata, chat state and message ids, position, creation time in milliseconds, MessageState,
 * sender, one VideoUIModel and optional comments.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, its equality, hashCode and copy use all ten properties, so a change to state or
 * comments alone yields an unequal instance. comments may be null, and implementing
 * MessageCommentsUIModel exposes them through that type.
 */
data class MySingleVideoMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val video: VideoUIModel,
    override val comments: CommentsUIModel?,
) : VideoMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
