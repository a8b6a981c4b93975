/*
 * Holds one voice message as a post for the chat UI: its voice info, state and comments, plus
 * identifiers, position and creation time in milliseconds.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.VoiceMessageUIModel
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * All nine properties override members of VoiceMessageUIModel or MyPostUIModel. Calling copy can
 * replace only state or comments and keep the other eight fields, and the result is unequal to the
 * original whenever the replaced value differs.
 */
data class MySingleVoicePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel
) : VoiceMessageUIModel, MyPostUIModel
