/*
 * Holds one chat post that carries media, text, a forward and comments as an immutable value. A
 * single instance can be passed wherever any of its four implemented interfaces is expected. Every
 * property overrides a member of those interfaces, and none adds state of its own.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.media.MediaUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * As a data class, equals, hashCode and copy cover all eleven properties, so changing the state,
 * media or comments gives a new, unequal instance, and updates go through copy.
 */
data class MultimediaTextForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val media: List<MediaUIModel>,
    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val comments: CommentsUIModel
) : MultimediaPostUIModel, ForwardMessageUIModel, TextMessageUIModel, NotMyPostUIModel
