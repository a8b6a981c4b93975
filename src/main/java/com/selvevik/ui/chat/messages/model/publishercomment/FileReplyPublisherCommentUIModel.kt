/*
 * Holds the display data for one chat message that carries a file attachment and a reply to an
 * earlier message, along with the channel avatar and name. Each constructor property overrides one
 * declared by the implemented interfaces, so code typed against any of them reads these values
 * directly.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, two instances are equal only when all eleven properties match, and copy()
 * changes one field, such as state, while keeping the rest.
 */
data class FileReplyPublisherCommentUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val state: MessageState,
  override val file: File,
  override val repliedMessage: RepliedMessageUIModel,
  override val avatar: ChannelImage,
  override val channelName: UserNameUIModel
) : FileMessageUIModel, ReplyMessageUIModel,
  NotMyPublisherCommentUIModel
