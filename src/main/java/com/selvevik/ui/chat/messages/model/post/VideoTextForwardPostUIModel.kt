/*
 * Holds the display data for a post that combines a video, a forward model and message text with
 * comments. It carries the same identity, position, creation time and state fields as the reply
 * video post.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Implementing four interfaces lets this one value be handled as a video post, a forwarded
 * message, a text message or a NotMyPostUIModel. All eleven properties are overrides, and
 * data-class equality compares every one of them, including text.
 */
data class VideoTextForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel
) : VideoPostUIModel, ForwardMessageUIModel, TextMessageUIModel, NotMyPostUIModel
