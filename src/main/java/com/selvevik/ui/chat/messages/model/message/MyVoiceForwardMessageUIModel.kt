/*
 * Holds one voice message as an immutable value that also carries forward details. Each
 * constructor property overrides a member of one of the four implemented interfaces, so code
 * written against those interfaces can read it without knowing this class.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * As a data class, equals, hashCode and copy use all eleven properties, so a change to state or
 * comments alone yields an unequal instance; comments is the only nullable field.
 */
data class MyVoiceForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val forward: ForwardUIModel,
    override val senderId: UserId,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel?
) : VoiceMessageUIModel, MyMessageUIModel, StackableMessage, ForwardMessageUIModel
