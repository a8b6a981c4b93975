/*
 * Holds one of the current user's own publisher comments that carries a single file. It pairs the
 * file message model with the own-comment marker, so isMy is always true.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * Because MyPublisherCommentUIModel is sealed, this class must stay in the same module and package
 * to implement it. Data class copy() can change state or position while keeping the file and ids.
 */
data class MySingleFilePublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
) : FileMessageUIModel, MyPublisherCommentUIModel
