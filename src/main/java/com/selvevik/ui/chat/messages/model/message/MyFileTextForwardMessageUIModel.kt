/*
 * Bundles a forwarded file message that also carries text into one immutable value. It meets the
 * file, forward and text interfaces at once, together with MyMessageUIModel, StackableMessage and
 * MessageCommentsUIModel. The class adds no behaviour: callers read the overridden properties
 * through whichever interface they hold.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, two instances whose fields are all equal, including file, forward, text and the
 * nullable comments, compare equal and hash alike. Calling copy returns an updated instance and
 * leaves the original unchanged.
 */
data class MyFileTextForwardMessageUIModel(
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
    override val text: MessageText,
    override val comments: CommentsUIModel?
): FileMessageUIModel, ForwardMessageUIModel, TextMessageUIModel, MyMessageUIModel,
    StackableMessage, MessageCommentsUIModel
