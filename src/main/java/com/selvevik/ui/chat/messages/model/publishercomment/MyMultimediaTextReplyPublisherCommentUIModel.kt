/*
 * Holds one of the current user's own publisher comments that carries media, a replied-to message
 * and text together. It satisfies four model interfaces with plain constructor properties, so
 * nothing is computed here.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equality and copy() cover every field, including the media list and position,
 * so a change in any field yields a distinct model. isMy comes fixed as true from
 * MyPublisherCommentUIModel.
 */
data class MyMultimediaTextReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel,
    override val text: MessageText,
) : MultimediaPublisherCommentUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPublisherCommentUIModel
