package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel

/**
 * Sent by current user file forwarded comment to the post UI Model.
 *
 * @property metadata is metadata.
 * @property chatStateId is cache chat id.
 * @property position is order's position in chat.
 * @property id is global id of a message.
 * @property internalId is internal message id.
 * @property createdDateInMillis is create date in milliseconds.
 * @property state is current Message state.
 * @property file contains one forwarded file.
 * @property forward is forward info of the message. */
data class MyFileForwardPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val file: File,
        override val forward: ForwardUIModel)
    : FileMessageUIModel, ForwardMessageUIModel, MyPublisherCommentUIModel
