/*
 * Models a post sent by the current user that combines media attachments, a quoted replied
 * message, text and a comments summary. Each constructor value overrides a property from one of
 * the four interfaces it implements, and isMy comes from the default of true in MyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, its equality, hash and copy cover all eleven constructor values, metadata
 * included, while the inherited isMy is not among them.
 */
data class MyMultimediaTextReplyPostUIModel(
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
  override val comments: CommentsUIModel,
) : MultimediaPostUIModel, ReplyMessageUIModel, TextMessageUIModel, MyPostUIModel
