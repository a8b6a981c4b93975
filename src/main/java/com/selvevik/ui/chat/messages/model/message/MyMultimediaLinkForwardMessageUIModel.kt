/*
 * Holds, as one immutable value, all the fields a chat message needs when it carries media, a
 * link, a forward and text at once. Each field overrides a member of one of the six interfaces it
 * implements. Code written against any one of those interfaces can therefore read it without
 * knowing this concrete type.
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
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * As a data class, it gets equals, hashCode and copy from all thirteen constructor fields. An
 * instance that differs only in state or comments therefore compares unequal, and an update is
 * made with copy(state = ...) rather than in place. Only comments may be null, and media is
 * compared by list contents.
 */
data class MyMultimediaLinkForwardMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel?
) : MultimediaMessageUIModel,
    ForwardMessageUIModel,
    LinkMessageUIModel,
    MyMessageUIModel,
    StackableMessage,
    MessageCommentsUIModel
