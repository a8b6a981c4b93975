/*
 * Holds a post that carries a video and a forward as one immutable value, which code written
 * against VideoPostUIModel, ForwardMessageUIModel or MyPostUIModel can take.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Each of the ten constructor properties overrides a supertype member, and as a data class its
 * equals, hashCode and copy cover all ten, so a copy that only changes state compares unequal to
 * the original.
 */
data class MyVideoForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel
) : VideoPostUIModel, ForwardMessageUIModel, MyPostUIModel
