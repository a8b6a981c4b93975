/*
 * Holds one post as read-only values: an image, forwarded content, a message text and comments,
 * next to the shared message fields. Each property overrides an interface member, so code typed as
 * ImagePostUIModel, ForwardMessageUIModel, TextMessageUIModel or MyPostUIModel reads the same
 * instance without casting.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equals and hashCode compare all eleven constructor properties, so instances
 * differing only in state or comments are unequal; copy changes one field and keeps the rest.
 */
data class MyImageTextForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val image: ImageUIModel,
        override val forward: ForwardUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel
) : ImagePostUIModel, ForwardMessageUIModel, TextMessageUIModel,
        MyPostUIModel
