/*
 * Holds, as an immutable data class, a post made of an image, a forwarded part, a link, text and
 * comments. Every constructor property overrides a member of the implemented interfaces, so code
 * typed against any of those interfaces reads these values directly.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * The generated equals, hashCode and copy cover all twelve properties, so a change in position or
 * state alone makes two instances unequal.
 */
data class ImageLinkForwardPostUIModel(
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
    override val comments: CommentsUIModel,
) : ImagePostUIModel, ForwardMessageUIModel, LinkMessageUIModel, NotMyPostUIModel
