/*
 * Bundles an image, forward data and comments with the message's ids, position, time and state
 * into one immutable value, exposed through ImagePostUIModel, ForwardMessageUIModel and
 * NotMyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * All ten properties are overrides and all feed the generated equals, hashCode and copy, so two
 * posts differing only in comments or state compare unequal.
 */
data class ImageForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel,
) : ImagePostUIModel, ForwardMessageUIModel, NotMyPostUIModel
