/*
 * Holds one post as read-only values: an image, a message text and comments, next to the shared
 * message fields. It matches the forwarding variant minus the forward property and the
 * ForwardMessageUIModel interface.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Every property overrides a member of ImagePostUIModel, TextMessageUIModel or MyPostUIModel;
 * data-class equality compares all ten, and copy replaces one while keeping the others.
 */
data class MyImageTextPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val image: ImageUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel
) : ImagePostUIModel, TextMessageUIModel,
        MyPostUIModel
