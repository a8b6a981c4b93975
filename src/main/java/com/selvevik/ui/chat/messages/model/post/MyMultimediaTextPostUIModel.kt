/*
 * Holds a post's media, text and comments in read-only properties. It matches the forwarding
 * variant field for field, except that it has no forward and does not implement
 * ForwardMessageUIModel.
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
 * Every property overrides an interface member. Copy changes one field, and equality compares all
 * of them, the media list included.
 */
data class MyMultimediaTextPostUIModel(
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
) : MultimediaPostUIModel,
    TextMessageUIModel,
    MyPostUIModel
