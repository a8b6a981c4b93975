/*
 * Holds the display data for a forwarded post with a list of media items and a comments block.
 * Each constructor property overrides a member of MultimediaPostUIModel, ForwardMessageUIModel or
 * NotMyPostUIModel, and the class adds no behaviour of its own.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Equality covers the media list element by element, since List equality compares contents and
 * order.
 */
data class MultimediaForwardPostUIModel(
        override val metadata: MessageUIModel.Metadata,
        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,
        override val state: MessageState,
        override val media: List<MediaUIModel>,
        override val forward: ForwardUIModel,
        override val comments: CommentsUIModel
) : MultimediaPostUIModel,
        ForwardMessageUIModel,
        NotMyPostUIModel
