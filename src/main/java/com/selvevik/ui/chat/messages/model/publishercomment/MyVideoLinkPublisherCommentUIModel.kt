/*
 * Holds, as one immutable value, the data for showing a chat message made of a video, a link and
 * text, plus its identity, position, creation time and state. Every property overrides an
 * interface declaration.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * It does not implement ForwardMessageUIModel, so an is-check against that interface fails for it.
 * Its ten constructor properties drive equals, hashCode and copy.
 */
data class MyVideoLinkPublisherCommentUIModel(
   override val metadata: MessageUIModel.Metadata,
   override val chatStateId: ChatStateId,
   override val id: GlobalMessageIdUIModel,
   override val internalId: InternalMessageId,
   override val position: Long,
   override val createdDateInMillis: Long,
   override val state: MessageState,
   override val video: VideoUIModel,
   override val link: LinkUIModel,
   override val text: MessageText
): VideoPublisherCommentUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
