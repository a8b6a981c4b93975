/*
 * Holds one of the current user's own publisher comments that carries a single contact. It pairs
 * the contact message model with the own-comment marker, so isMy is always true.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Every field is a plain constructor property, and data class equality compares each of them, the
 * contact included.
 */
data class MySingleContactPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
) : ContactMessageUIModel, MyPublisherCommentUIModel
