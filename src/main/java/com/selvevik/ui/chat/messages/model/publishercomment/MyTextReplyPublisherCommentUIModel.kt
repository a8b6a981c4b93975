/*
 * Represents a text message that replies to another message and belongs to the
 * MyPublisherCommentUIModel family, with its replied message held as RepliedMessageUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.reply.RepliedMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.ReplyMessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Every property overrides a supertype member, so callers can read repliedMessage through
 * ReplyMessageUIModel and text through TextMessageUIModel without knowing this class; copy lets
 * one field, such as state, change while the rest are kept.
 */
internal data class MyTextReplyPublisherCommentUIModel(
  override val metadata: MessageUIModel.Metadata,
  override val chatStateId: ChatStateId,
  override val id: GlobalMessageIdUIModel,
  override val internalId: InternalMessageId,
  override val position: Long,
  override val createdDateInMillis: Long,
  override val repliedMessage: RepliedMessageUIModel,
  override val text: MessageText,
  override val state: MessageState
) : TextMessageUIModel, MyPublisherCommentUIModel, ReplyMessageUIModel
