/*
 * Stores the display values of a voice post that also carries forwarded content, bringing the
 * voice, my-post and forward message interfaces together in one immutable record. It has no logic
 * of its own, so every value comes from whoever builds it.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceMessageUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * As a data class, equality and copy cover all ten properties, so a change in state or comments
 * alone makes two instances unequal.
 */
data class MyVoiceForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val forward: ForwardUIModel,
        override val voice: VoiceInfoUIModel,
        override val comments: CommentsUIModel
) : VoiceMessageUIModel, MyPostUIModel, ForwardMessageUIModel
