/*
 * Bundles the display data for one voice message into a single immutable value, with the same
 * fields as the video variant but a VoiceInfoUIModel in place of the video.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * Equality, hashCode and copy come from all ten constructor properties, and comments may be null.
 * MessageCommentsUIModel is not among the supertypes, so the comments override must match a member
 * declared by VoiceMessageUIModel, MyMessageUIModel or StackableMessage.
 */
data class MySingleVoiceMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel?,
) : VoiceMessageUIModel, MyMessageUIModel, StackableMessage
