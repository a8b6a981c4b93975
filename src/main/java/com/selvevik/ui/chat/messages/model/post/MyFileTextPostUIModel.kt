/*
 * Holds one post with a file, text and comments, plus the same identifiers, position, creation
 * time and state as the forward variant, but without its forward field.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Does not implement ForwardMessageUIModel. Being a data class, copy(state = newState) gives a new
 * instance that keeps the other nine fields, and two instances are equal only when all ten
 * properties match.
 */
data class MyFileTextPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val file: File,
        override val text: MessageText,
        override val comments: CommentsUIModel
) :
        FileMessageUIModel,
        TextMessageUIModel,
        MyPostUIModel
