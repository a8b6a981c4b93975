/*
 * Holds one post that carries a file, a forwarded message, text and comments, along with the
 * identifiers, list position, creation time and state that the message models share. All fields
 * are read-only, so a changed post is a new instance.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Implements four interfaces, so code written against FileMessageUIModel, ForwardMessageUIModel,
 * TextMessageUIModel or MyPostUIModel can take this same instance. Every constructor property is
 * an override of a supertype member. As a data class, its equals, hashCode and copy cover all
 * eleven properties.
 */
data class MyFileTextForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val file: File,
        override val forward: ForwardUIModel,
        override val text: MessageText,
        override val comments: CommentsUIModel
) :
        FileMessageUIModel,
        ForwardMessageUIModel,
        TextMessageUIModel,
        MyPostUIModel
