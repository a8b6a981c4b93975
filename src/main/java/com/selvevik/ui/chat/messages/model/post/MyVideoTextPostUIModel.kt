/*
 * Holds the display data for one post that carries a video with text, as an immutable value whose
 * constructor properties each implement a member of VideoPostUIModel, TextMessageUIModel or
 * MyPostUIModel. Code can therefore handle the same instance through any of those three types.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * The generated equals and hashCode cover all ten properties, so a copy that changes only state or
 * comments is unequal to the original.
 */
data class MyVideoTextPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel,
) : VideoPostUIModel, TextMessageUIModel, MyPostUIModel
