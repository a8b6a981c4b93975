/*
 * Stores the display values of a voice post that replies to another message, bringing the voice,
 * my-post and reply message interfaces together. It differs from the forward variant only in
 * holding repliedMessage instead of forward.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceMessageUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * Equality, hashCode and copy come from the data class and use all ten constructor properties,
 * repliedMessage included.
 */
data class MyVoiceReplyPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val repliedMessage: RepliedMessageUIModel,
        override val voice: VoiceInfoUIModel,
        override val comments: CommentsUIModel
) : VoiceMessageUIModel, MyPostUIModel, ReplyMessageUIModel
