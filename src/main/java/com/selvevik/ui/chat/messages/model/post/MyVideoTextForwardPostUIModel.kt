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
 * A HOLDER TO BIND STATE FOR AN ITEM IN CHAT TO UI
 *
 * @param video - A HOLDER TO BIND STATE [VideoPostUIModel.video]
 * @param text - A HOLDER TO BIND STATE [TextMessageUIModel.text]
 * @param forward STATE A HOLDER TO BIND FORWARD [ForwardUIModel]
 */
data class MyVideoTextForwardPostUIModel(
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
) : VideoPostUIModel, ForwardMessageUIModel, TextMessageUIModel, MyPostUIModel
