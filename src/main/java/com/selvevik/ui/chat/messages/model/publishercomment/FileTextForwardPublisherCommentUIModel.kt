/*
 * Holds the display data for one chat message that combines a file attachment, a forward block and
 * message text, along with the channel avatar and name. It has no logic of its own: every
 * constructor property overrides one declared by the four interfaces it implements, so code typed
 * against any of them reads the same instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.attachments.entity.File
import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.username.UserNameUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.FileMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel
import com.selvevik.ui.kit.chat.image.ChannelImage

/**
 * As a data class, equality and hashCode cover all twelve properties, so instances differing only
 * in state or text compare unequal, and copy() changes one field while keeping the rest.
 */
data class FileTextForwardPublisherCommentUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val state: MessageState,
  override val file: File,
  override val forward: ForwardUIModel,
  override val text: MessageText,
  override val avatar: ChannelImage,
  override val channelName: UserNameUIModel
) : FileMessageUIModel, ForwardMessageUIModel,
  TextMessageUIModel, NotMyPublisherCommentUIModel
