/*
 * Immutable UI model for a post carrying one contact and its comments. It implements both
 * ContactMessageUIModel and NotMyPostUIModel, so code written against either interface can handle
 * it.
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
 * Each constructor property is marked override, so any new field here needs a matching member in
 * one of the two interfaces. Because this is a data class, equals, hashCode and copy() cover all
 * nine fields, comments included.
 */
data class SingleContactPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val comments: CommentsUIModel
) : ContactMessageUIModel, NotMyPostUIModel
