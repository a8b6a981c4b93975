/*
 * Groups, in one immutable value, everything the chat message list needs for a publisher comment
 * that combines an image, a forwarded item and text. It implements four interfaces, so the same
 * instance can be handled wherever any of the image, forward, text or MyPublisherCommentUIModel
 * contracts is expected. Being a data class, its equals, hashCode and copy cover all ten fields.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Every constructor parameter overrides a property declared by the implemented interfaces, and
 * none has a default, so all ten must be supplied when building one.
 */
data class MyImageTextForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val forward: ForwardUIModel,
    override val text: MessageText
) : ImagePublisherCommentUIModel, ForwardMessageUIModel, TextMessageUIModel, MyPublisherCommentUIModel
