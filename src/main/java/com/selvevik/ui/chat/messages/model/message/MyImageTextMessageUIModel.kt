/*
 * Holds one chat message that carries both an image and text as an immutable UI model. A single
 * value satisfies five model interfaces at once, so code written against any one of them, such as
 * ImageMessageUIModel or TextMessageUIModel, can take the same instance.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, its equals, hashCode and copy cover every constructor property, including
 * image, text and comments. Because comments is nullable, a message may exist with no comments
 * attached.
 */
data class MyImageTextMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    /* ImageMessageUIModel */
    override val image: ImageUIModel,
    /* TextMessageUIModel */
    override val text: MessageText,
    /* MessageCommentsUIModel */
    override val comments: CommentsUIModel?,
) : ImageMessageUIModel, TextMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
