/*
 * Carries the display data for a chat post made of a media list, a link preview, text and
 * comments. It is an immutable data class that only holds constructor values.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * It has the same fields as MyMultimediaLinkForwardPostUIModel except forward, and it does not
 * implement ForwardMessageUIModel. An "is ForwardMessageUIModel" check is therefore false for it.
 */
data class MyMultimediaLinkPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val link: LinkUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : MultimediaPostUIModel, LinkMessageUIModel, MyPostUIModel
