/*
 * Immutable UI model for a publisher comment that carries a list of MediaUIModel items and a
 * ForwardUIModel, typed at once as a multimedia publisher comment, a forwarded message and a
 * MyPublisherCommentUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Unlike the link-reply variant it has no text field. All nine properties are overrides, and
 * data-class equality compares the media list element by element.
 */
data class MyMultimediaForwardPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
) : MultimediaPublisherCommentUIModel, ForwardMessageUIModel, MyPublisherCommentUIModel
