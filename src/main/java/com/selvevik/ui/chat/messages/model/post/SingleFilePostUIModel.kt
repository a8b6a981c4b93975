/*
 * Immutable UI model for a post holding one domain File and its comments. It is typed as both
 * FileMessageUIModel and NotMyPostUIModel, so callers can handle it through either contract.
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
 * The generated equals and hashCode compare every field, so two instances that differ only in
 * state or comments are unequal.
 */
data class SingleFilePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val comments: CommentsUIModel
) : FileMessageUIModel, NotMyPostUIModel
