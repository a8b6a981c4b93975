/*
 * Holds one chat post that carries a file, a replied-to message and comments in read-only
 * properties, exposed through the file, reply and NotMyPostUIModel interfaces.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * It has the same fields as FileLinkReplyPostUIModel without link and text, so it does not
 * implement LinkMessageUIModel. Its equals, hashCode and copy cover all ten overridden properties,
 * and every one is required and non-null.
 */
data class FileReplyPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val repliedMessage: RepliedMessageUIModel,
    override val comments: CommentsUIModel,
) : FileMessageUIModel, ReplyMessageUIModel, NotMyPostUIModel
