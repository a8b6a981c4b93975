/*
 * Holds the display data for one chat message with a single image, mirroring the file variant but
 * carrying an ImageUIModel instead of a File. Every property overrides an interface member, so
 * shared message code reads it through those types.
 */
package com.selvevik.ui.chat.messages.model.message

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.media.ImageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageCommentsUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.MyMessageUIModel
import com.selvevik.ui.chat.messages.model.StackableMessage

/**
 * Equality covers all ten fields, so copy with a new state or comments yields an unequal value;
 * comments may be null.
 */
data class MySingleImageMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val state: MessageState,
    override val senderId: UserId,
    override val image: ImageUIModel,
    override val comments: CommentsUIModel?
) : ImageMessageUIModel, MyMessageUIModel, StackableMessage, MessageCommentsUIModel
