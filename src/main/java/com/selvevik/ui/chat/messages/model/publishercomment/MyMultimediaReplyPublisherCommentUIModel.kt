/*
 * Immutable UI model for a publisher comment that holds media attachments and a replied-to
 * message, with no link or text fields.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel

/**
 * The generated equals, hashCode and copy use all nine values. Because repliedMessage is
 * non-nullable, an instance needs a reply, while an empty media list is not rejected.
 */
data class MyMultimediaReplyPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val repliedMessage: RepliedMessageUIModel
) : MultimediaPublisherCommentUIModel, ReplyMessageUIModel, MyPublisherCommentUIModel
