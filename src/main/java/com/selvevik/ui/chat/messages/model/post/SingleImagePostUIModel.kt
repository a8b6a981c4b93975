/*
 * Immutable UI model for a post with one ImageUIModel and its comments, typed as both
 * ImagePostUIModel and NotMyPostUIModel.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * This has the same nine-field shape as the contact and file posts, apart from the payload
 * property. Every field is an override, and copy() can replace one field, such as state, while
 * keeping the rest.
 */
data class SingleImagePostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val image: ImageUIModel,
    override val comments: CommentsUIModel
) : ImagePostUIModel, NotMyPostUIModel
