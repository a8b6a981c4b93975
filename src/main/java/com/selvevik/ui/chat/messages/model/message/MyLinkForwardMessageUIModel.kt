/*
 * Holds one chat message as an immutable value, with a link model, a forward model and nullable
 * comments. It implements several message interfaces at once, so code written against any one of
 * them can read it.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Every property overrides one from the implemented interfaces. As a data class, its equals,
 * hashCode and copy use all of them, so copy(state = newState) yields an instance unequal to the
 * original. Comments may be null.
 */
data class MyLinkForwardMessageUIModel(

    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,

    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,

    override val position: Long,

    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,

    override val senderId: UserId,

    override val text: MessageText,
    override val state: MessageState,

    override val link: LinkUIModel,

    override val comments: CommentsUIModel?,

    ) : LinkMessageUIModel, MyMessageUIModel, StackableMessage, ForwardMessageUIModel, MessageCommentsUIModel
