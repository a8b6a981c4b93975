/*
 * Describes a message whose body is a media list plus a forward, combining the multimedia,
 * forward, my-message, stackable and comments interfaces in one immutable value. Unlike the
 * comments-thread model, media and forward are non-null, and it carries a senderId but no text or
 * other content slots.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Being internal, this class is visible only inside its module. Every instance must have media and
 * forward, while comments is the only nullable property.
 */
internal data class MyMultimediaForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel?,
) :
    MultimediaMessageUIModel,
    ForwardMessageUIModel,
    MyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
