/*
 * Bundles one message's display data, an image with forward details and optional comments
 * alongside identity, ordering, timestamp, state and sender fields, into one immutable value. It
 * implements the image, forward, my-message, stackable and comments message interfaces, so code
 * typed against any of them reads the same object.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Because this is a data class, equality, hashCode and copy cover all eleven constructor
 * properties, so changing any one of them, such as state, yields an unequal instance.
 */
data class MyImageForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel?
) : ImageMessageUIModel,
    ForwardMessageUIModel,
    MyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
