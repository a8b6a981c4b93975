/*
 * Holds one chat message that carries a file, a text and a forwarded part together, as an
 * immutable UI model with no logic of its own.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Each property overrides a member of the four interfaces, so one instance passes type checks for
 * file, forward, text and MyPublisherCommentUIModel at once. As a data class, its equality and
 * copy cover all ten constructor values, including position and state.
 */
data class MyFileTextForwardPublisherCommentUIModel(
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
) : FileMessageUIModel,
    ForwardMessageUIModel,
    TextMessageUIModel,
    MyPublisherCommentUIModel
