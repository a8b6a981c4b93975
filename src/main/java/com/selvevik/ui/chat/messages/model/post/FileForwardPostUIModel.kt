/*
 * Holds one immutable forwarded file post for the chat message list, typed so that code matching
 * on FileMessageUIModel, ForwardMessageUIModel or NotMyPostUIModel accepts it; its file is the
 * domain File entity, not a UI model.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * Every property overrides an interface member, and data-class equality and copy span all ten
 * fields, file included.
 */
data class FileForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val file: File,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel
) : FileMessageUIModel, ForwardMessageUIModel, NotMyPostUIModel
