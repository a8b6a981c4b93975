/*
 * Immutable value for a post that carries a file and forward data. It is typed as a file message,
 * a forward message and a MyPostUIModel at once, so code written against any of those three
 * interfaces can read it.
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
 * Every property here overrides an interface member. FileMessageUIModel or ForwardMessageUIModel
 * must declare state, because MyEmojisPostUIModel declares state without override while
 * implementing MyPostUIModel.
 */
data class MyFileForwardPostUIModel(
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
) : FileMessageUIModel, ForwardMessageUIModel, MyPostUIModel
