/*
 * Holds a post's media, forwarded part, text and comments in read-only properties. Each
 * constructor property overrides a member of one of the four implemented interfaces, so code
 * reaching the post through any of them reads these same fields.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Data-class equality covers every property, so instances sharing an id but differing in state or
 * comments compare unequal.
 */
data class MyMultimediaTextForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,

    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,

    override val media: List<MediaUIModel>,

    override val forward: ForwardUIModel,
    override val text: MessageText,

    override val comments: CommentsUIModel
) : MultimediaPostUIModel,
    ForwardMessageUIModel,
    TextMessageUIModel,
    MyPostUIModel
