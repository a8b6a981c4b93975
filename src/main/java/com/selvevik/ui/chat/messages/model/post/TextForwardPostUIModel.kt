/*
 * Holds one forwarded text post as a value made of read-only properties. Each of its ten
 * constructor properties overrides a member declared by the interfaces it implements, so code
 * typed against TextMessageUIModel, NotMyPostUIModel or ForwardMessageUIModel reads these same
 * fields.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, two instances are equal only when all ten properties are equal, and copy can
 * swap single fields such as state or comments.
 */
data class TextForwardPostUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val forward: ForwardUIModel,
  override val text: MessageText,
  override val state: MessageState,
  override val comments: CommentsUIModel
) : TextMessageUIModel,
    NotMyPostUIModel,
    ForwardMessageUIModel
