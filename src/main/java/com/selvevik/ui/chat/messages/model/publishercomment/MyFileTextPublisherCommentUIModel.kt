/*
 * Holds one chat message that carries a file and a text but no forwarded part, as an immutable UI
 * model with no logic of its own.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * It lacks forward and does not implement ForwardMessageUIModel, so a check for that interface
 * fails here. Its equality and copy compare all nine constructor values.
 */
data class MyFileTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val text: MessageText,
) : FileMessageUIModel,
    TextMessageUIModel,
    MyPublisherCommentUIModel
