/*
 * Holds one voice post as an immutable value whose properties all override members of
 * VoiceMessageUIModel, NotMyPostUIModel or their supertypes, so interface-typed code can read its
 * voice info, state and comments.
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
 * Equality and hashCode cover all nine constructor properties, including voice and comments, so a
 * change to either one makes copy return an instance that is not equal to the original.
 */
data class SingleVoicePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel
) : VoiceMessageUIModel, NotMyPostUIModel
