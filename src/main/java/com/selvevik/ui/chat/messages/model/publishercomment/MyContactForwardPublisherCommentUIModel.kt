package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Sent by current user Contact forwarded comment to the post UI Model.
 *
 * @property metadata is metadata.
 * @property chatStateId is cache chat id.
 * @property id is global id of a message.
 * @property internalId is internal message id.
 * @property position is order's position in chat.
 * @property createdDateInMillis is create date in milliseconds.
 * @property state is current Message state.
 * @property contact is model, which describes contact. Contact is forwarded message.
 * @property forward is forward info of the message. */
data class MyContactForwardPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val contact: MessageContactUIModel,
        override val forward: ForwardUIModel)
    : ContactMessageUIModel, ForwardMessageUIModel, MyPublisherCommentUIModel
