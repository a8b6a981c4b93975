/*
 * Holds the display state of one post carrying a single file. It joins the file-message shape with
 * the post shape, and takes the attachment as the domain File entity rather than a UI-specific
 * model.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * Equality and copy cover all nine properties, so a change to the file, state or comments gives a
 * distinct value. Each property overrides a member of FileMessageUIModel or MyPostUIModel, so
 * those interfaces fix the field set.
 */
data class MySingleFilePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val comments: CommentsUIModel
) : FileMessageUIModel, MyPostUIModel
