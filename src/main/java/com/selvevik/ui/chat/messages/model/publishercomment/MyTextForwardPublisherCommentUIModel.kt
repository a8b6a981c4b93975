/*
 * Represents a text message that carries a forward and belongs to the MyPublisherCommentUIModel
 * family, so the chat UI can treat it as text, as a forward or as that comment kind through one
 * value.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Being a data class, equals, hashCode and copy use all nine constructor properties, so a change
 * in state or position alone makes instances unequal; internal keeps the type within its module.
 */
internal data class MyTextForwardPublisherCommentUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val forward: ForwardUIModel,
  override val text: MessageText,
  override val state: MessageState
) : TextMessageUIModel, MyPublisherCommentUIModel, ForwardMessageUIModel
