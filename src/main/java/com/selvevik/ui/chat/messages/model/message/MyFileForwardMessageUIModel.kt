/*
 * Holds the fields of a message that carries both a file and a forward block as one immutable
 * data-class value. Each constructor property overrides a member of one of the five interfaces
 * below, so code typed against any of them reads these values directly.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Generated equals, hashCode and copy cover all eleven properties, so a new state or comments
 * value produces an unequal instance. Comments is the only nullable field.
 */
data class MyFileForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val file: File,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel?
) : MyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel,
    ForwardMessageUIModel,
    FileMessageUIModel
