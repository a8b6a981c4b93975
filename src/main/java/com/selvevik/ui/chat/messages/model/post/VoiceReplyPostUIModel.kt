/*
 * Holds a voice post that replies to another message as one immutable value. It matches the
 * forward variant except that it carries repliedMessage in place of forward, and it implements the
 * reply interface instead of the forward one.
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
 * All fields are vals, so changing voice or comments means building a new instance with copy. The
 * original stays unchanged, and it is unequal to the copy whenever those values differ.
 */
data class VoiceReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val state: MessageState,
    override val voice: VoiceInfoUIModel,
    override val comments: CommentsUIModel,
) : VoiceMessageUIModel, NotMyPostUIModel, ReplyMessageUIModel
