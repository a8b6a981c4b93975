/*
 * Holds, as one immutable value, the data for showing a chat message that combines a video, a
 * forwarded part, a link and text, plus its identity, position, creation time and state. No logic
 * runs here: each property overrides one declared by the implemented interfaces, so code typed
 * against any of them reads the same instance.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * As a data class, its equals, hashCode and copy cover all eleven constructor properties. Two
 * instances that differ only in state or position are therefore unequal, and a changed value needs
 * copy.
 */
data class MyVideoLinkForwardPublisherCommentUIModel(
   override val metadata: MessageUIModel.Metadata,
   override val chatStateId: ChatStateId,
   override val id: GlobalMessageIdUIModel,
   override val internalId: InternalMessageId,
   override val position: Long,
   override val createdDateInMillis: Long,
   override val state: MessageState,
   override val video: VideoUIModel,
   override val forward: ForwardUIModel,
   override val link: LinkUIModel,
   override val text: MessageText,
): VideoPublisherCommentUIModel, ForwardMessageUIModel, LinkMessageUIModel, MyPublisherCommentUIModel
