/*
 * Bundles, as an immutable data class, what a chat post built from a file, a replied-to message
 * and text needs: identity, ordering, creation time, message state and comments.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Each constructor property overrides a member of the four implemented interfaces, so the class
 * adds no behavior of its own. Data-class equality, hashCode and copy cover all eleven fields, so
 * a change in state or comments alone gives an unequal instance.
 */
data class MyFileTextReplyPostUIModel(
        override val metadata: MessageUIModel.Metadata,

        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,

        override val state: MessageState,

        override val file: File,
        override val repliedMessage: RepliedMessageUIModel,
        override val text: MessageText,

        override val comments: CommentsUIModel
) : FileMessageUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPostUIModel
