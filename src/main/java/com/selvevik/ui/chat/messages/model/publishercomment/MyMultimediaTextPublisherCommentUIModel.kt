/*
 * Holds the same media and text data as the forward variant, without the forward field. It is
 * exposed through three model interfaces rather than four.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Data-class equality and copy span all nine fields, including position and createdDateInMillis.
 * Two models with the same id but a different state or media list are therefore distinct values.
 */
data class MyMultimediaTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val text: MessageText,
) : MultimediaPublisherCommentUIModel,
    TextMessageUIModel,
    MyPublisherCommentUIModel
