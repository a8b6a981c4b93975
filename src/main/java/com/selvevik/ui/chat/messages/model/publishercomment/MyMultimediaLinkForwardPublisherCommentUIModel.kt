/*
 * Bundles the message identity, ordering, state, media, forward, link and text fields required by
 * four message interfaces into one immutable value; it has no behaviour of its own.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * The generated equals and hashCode use all eleven constructor properties, so instances that
 * differ only in state or position are unequal; every property is an override, so a new abstract
 * member on any of the four interfaces needs a matching parameter here.
 */
data class MyMultimediaLinkForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText
) : MultimediaPublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
