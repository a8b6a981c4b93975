/*
 * Gathers the display fields for a contact message that is also a forward and a publisher comment,
 * so one immutable value serves all three message interfaces.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.ContactMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage
import com.selvevik.ui.message.component.contact.MessageContactUIModel

/**
 * Every constructor property overrides an interface member, so callers can read it through
 * whichever of the three interfaces they hold; as a data class, equals, hashCode and copy() cover
 * all eleven fields.
 */
data class ContactForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val contact: MessageContactUIModel,
    override val forward: ForwardUIModel,
    override val avatar: ChannelImage,
    override val channelName: UserNameUIModel
) : ContactMessageUIModel, ForwardMessageUIModel, NotMyPublisherCommentUIModel
