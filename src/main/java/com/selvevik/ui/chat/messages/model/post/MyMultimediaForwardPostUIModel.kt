/*
 * Bundles the data for one post that carries media and forwarded content in a data class whose
 * properties each override a member of MultimediaPostUIModel, ForwardMessageUIModel or
 * MyPostUIModel.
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
 * The generated equals and copy span all ten values; media is a List with no size check here, so
 * an empty list is accepted and kept as given.
 */
data class MyMultimediaForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val comments: CommentsUIModel,
) : MultimediaPostUIModel, ForwardMessageUIModel, MyPostUIModel
