/*
 * Holds one message's data as a value object that combines a media list, forwarded content and
 * text. It implements four model interfaces at once, so code typed against any one of them can
 * accept it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Each constructor parameter overrides an interface property, and the class adds no behaviour of
 * its own. As a data class, its equals, hashCode and copy cover all ten fields, so two instances
 * that differ only in state compare unequal.
 */
data class MyMultimediaTextForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val text: MessageText
) :
    MultimediaPublisherCommentUIModel,
    ForwardMessageUIModel,
    TextMessageUIModel,
    MyPublisherCommentUIModel
