/*
 * Represents a video message that carries a forward and belongs to the MyPublisherCommentUIModel
 * family.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Unlike the text variants, this class has no internal modifier, so it is public, and it reaches
 * the video contract through VideoPublisherCommentUIModel; equality and copy cover all nine
 * properties, video and forward included.
 */
data class MyVideoForwardPublisherCommentUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val state: MessageState,
  override val video: VideoUIModel,
  override val forward: ForwardUIModel
) : VideoPublisherCommentUIModel, ForwardMessageUIModel, MyPublisherCommentUIModel
