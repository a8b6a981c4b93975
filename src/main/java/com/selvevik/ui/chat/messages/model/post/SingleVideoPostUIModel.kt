/*
 * Holds one video post as an immutable value: each constructor property overrides a member of
 * VideoPostUIModel, NotMyPostUIModel or their supertypes, letting interface-typed code read the
 * video, state and comments.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.VideoUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel

/**
 * Because this is a data class, replacing the video or comments through copy yields an instance
 * unequal to the original, while identical field values compare equal.
 */
data class SingleVideoPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val video: VideoUIModel,
    override val comments: CommentsUIModel
) : VideoPostUIModel, NotMyPostUIModel
