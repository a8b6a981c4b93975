/*
 * Holds the values for a chat item that pairs a video with a forwarded-message block. It exposes
 * them through the VideoMessageUIModel, ForwardMessageUIModel, MyMessageUIModel, StackableMessage
 * and MessageCommentsUIModel interfaces, so code written against any of them can read it without
 * knowing the concrete type.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Every constructor property overrides an interface member. As a data class, equals and hashCode
 * cover all eleven values, and copy can replace one, such as state, while keeping the rest;
 * comments alone may be null.
 */
data class MyVideoForwardMessageUIModel(

    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,

    override val video: VideoUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel?

) : VideoMessageUIModel, ForwardMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel
