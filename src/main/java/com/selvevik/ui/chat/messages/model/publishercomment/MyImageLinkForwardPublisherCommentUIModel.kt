/*
 * Holds the immutable UI state for one chat message that carries an image, a forwarded message, a
 * link and text together. It implements four model interfaces at once, so code written against any
 * one of them can handle the same instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Every property overrides a member of the supertypes, so values are set only through this
 * constructor. As a data class, equality, hashCode and copy use all eleven fields, so two
 * instances with the same text but a different position or state are not equal.
 */
data class MyImageLinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
) : ImagePublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
