/*
 * Holds a forwarded voice post for the chat message list as one immutable value. Its ten
 * constructor properties satisfy three message interfaces at once, so code typed against any of
 * those interfaces can read the same instance.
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
 * As a data class, equals, hashCode and copy use every constructor property. Two instances with
 * the same id but a different state or comments value therefore compare unequal.
 */
data class VoiceForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val state: MessageState,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel,
) : VoiceMessageUIModel, NotMyPostUIModel, ForwardMessageUIModel
