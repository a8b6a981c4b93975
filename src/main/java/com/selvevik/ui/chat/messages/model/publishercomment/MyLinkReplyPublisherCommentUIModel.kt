/*
 * Immutable UI model for a publisher comment that holds message text, a LinkUIModel and a
 * RepliedMessageUIModel at once. It implements the link, publisher-comment and reply message
 * interfaces together, so one value can be handled through any of those types.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Every constructor property overrides an interface member, so the class adds no behaviour of its
 * own. Equality, hashCode and copy cover all ten fields, so two instances differing only in state
 * are not equal.
 */
data class MyLinkReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
) : LinkMessageUIModel, MyPublisherCommentUIModel, ReplyMessageUIModel
