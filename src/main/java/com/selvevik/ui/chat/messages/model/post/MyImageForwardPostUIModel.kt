/*
 * Bundles, as an immutable data class, what a post pairing an image with forwarded content needs:
 * identity, ordering, creation time, message state and comments.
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
 * Every constructor property overrides an interface member, so this type only combines the three
 * interfaces. Generated equality spans all ten fields, so copy with a new state or comments yields
 * an unequal value.
 */
data class MyImageForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,

        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,

        override val state: MessageState,

        override val image: ImageUIModel,
        override val forward: ForwardUIModel,

        override val comments: CommentsUIModel
) : ImagePostUIModel, ForwardMessageUIModel, MyPostUIModel
