/*
 * Holds one video entry's display data as an immutable value satisfying
 * VideoPublisherCommentUIModel and MyPublisherCommentUIModel, unlike the text and poll variants,
 * which use message-level interfaces.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * The video property overrides a VideoPublisherCommentUIModel member; equals, hashCode and copy
 * span all eight constructor values.
 */
data class MySingleVideoPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
) : VideoPublisherCommentUIModel, MyPublisherCommentUIModel
