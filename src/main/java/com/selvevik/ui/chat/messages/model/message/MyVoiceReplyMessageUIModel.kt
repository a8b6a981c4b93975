/*
 * Holds one voice message as an immutable value that also carries the message it replies to. It
 * mirrors the forward variant field for field, except that repliedMessage takes the place of
 * forward, and it implements ReplyMessageUIModel instead of ForwardMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage
import com.selvevik.ui.message.component.voice.VoiceInfoUIModel

/**
 * Every property overrides an interface member; equals, hashCode and copy compare all eleven, and
 * only comments may be null.
 */
data class MyVoiceReplyMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val repliedMessage: RepliedMessageUIModel,
    override val senderId: UserId,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel?
) : VoiceMessageUIModel, MyMessageUIModel, StackableMessage, ReplyMessageUIModel
