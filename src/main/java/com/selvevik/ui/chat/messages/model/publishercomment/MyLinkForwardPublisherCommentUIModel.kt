/*
 * Holds the values needed to show a publisher comment that carries a link preview, a forwarded
 * message and text, as one immutable value. It implements LinkMessageUIModel,
 * MyPublisherCommentUIModel and ForwardMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * All ten properties override ones declared by the three interfaces, so text comes from one of
 * them and not from TextMessageUIModel. As a data class, equality and copy span every field.
 */
data class MyLinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel
) : LinkMessageUIModel, MyPublisherCommentUIModel, ForwardMessageUIModel
