/*
 * Holds a chat post with media, text and comments but no forward, as an immutable value usable
 * wherever any of its three implemented interfaces is expected; all ten properties override
 * members of those interfaces.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Data class equality covers every property, including the media list compared element by element,
 * so two posts that differ only in position or state compare unequal.
 */
data class MultimediaTextPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val text: MessageText,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, TextMessageUIModel, NotMyPostUIModel
