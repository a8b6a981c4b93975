/*
 * Holds one text post as an immutable value: every constructor property overrides a member
 * declared by TextMessageUIModel, NotMyPostUIModel or their supertypes, so code that only knows
 * those interfaces can read its text, state, position and comments.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * The generated equals, hashCode and copy use all nine properties, so two instances are equal only
 * when metadata, ids, position, timestamp, text, state and comments all match.
 */
data class SingleTextPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val comments: CommentsUIModel
) : TextMessageUIModel, NotMyPostUIModel
