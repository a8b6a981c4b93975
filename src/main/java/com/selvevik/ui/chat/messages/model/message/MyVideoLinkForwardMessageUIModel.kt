/*
 * Extends the video-plus-forward shape with a link model and message text. The same instance
 * therefore also satisfies LinkMessageUIModel, alongside the video, forward, MyMessageUIModel,
 * stacking and comments interfaces. Nothing is computed here: each value is stored exactly as
 * passed in.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Two instances are equal only when all thirteen constructor values match, text and link included.
 * Link and text are required, non-null arguments, so a builder must supply both, while comments
 * may still be null. Calling copy with a new state keeps the video, forward, link and text
 * unchanged.
 */
data class MyVideoLinkForwardMessageUIModel(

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
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?

) : VideoMessageUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyMessageUIModel,
    StackableMessage, MessageCommentsUIModel
