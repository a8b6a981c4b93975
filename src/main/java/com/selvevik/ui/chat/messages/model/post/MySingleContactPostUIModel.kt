/*
 * Holds the display state of one post carrying a single contact. It joins the contact-message
 * shape with the post shape, so one object can be passed wherever either interface is expected. It
 * only carries data; nothing is computed here.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * As a data class, equals, hashCode and copy use all nine properties. So two instances with the
 * same id but different state or comments are unequal, and an update needs copy. The override on
 * every property means each one is declared by ContactMessageUIModel or MyPostUIModel.
 */
data class MySingleContactPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val comments: CommentsUIModel
) : ContactMessageUIModel, MyPostUIModel
