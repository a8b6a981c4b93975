/*
 * Holds one chat message item that carries text plus a single LinkUIModel, as a data class whose
 * constructor properties are all read-only and each override a member of the four interfaces it
 * implements. Nothing here computes or checks a value.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Being a data class, equals and hashCode cover all eleven constructor properties, so a change to
 * any one of them, such as state or comments, gives an unequal instance; copy derives an updated
 * one. comments is nullable, so readers must handle null.
 */
data class MySingleLinkMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val senderId: UserId,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel?,
) : LinkMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
