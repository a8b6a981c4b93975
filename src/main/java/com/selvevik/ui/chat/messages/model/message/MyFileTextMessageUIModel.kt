/*
 * Holds, in one immutable value, everything needed to show a message carrying both a file and
 * text, and implements five interfaces so code typed against any of them can read the same
 * instance.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, equals, hashCode and copy cover all eleven properties, so two instances that
 * differ only in state or position are unequal; comments may be null, while file and text are
 * always required.
 */
data class MyFileTextMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val file: File,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : FileMessageUIModel, TextMessageUIModel, MyMessageUIModel, StackableMessage,
    MessageCommentsUIModel
