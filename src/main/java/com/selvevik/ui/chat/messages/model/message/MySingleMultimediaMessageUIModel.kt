/*
 * Holds one chat message item whose content is a list of MediaUIModel entries rather than text, as
 * a data class with read-only properties that each override a member of its four interfaces.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * equals and hashCode cover all ten constructor properties, and the media list is compared element
 * by element through the List equals contract. Nothing here checks the list's size, so it may be
 * empty, and comments may be null.
 */
data class MySingleMultimediaMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val media: List<MediaUIModel>,
    override val comments: CommentsUIModel?,
) : MultimediaMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
