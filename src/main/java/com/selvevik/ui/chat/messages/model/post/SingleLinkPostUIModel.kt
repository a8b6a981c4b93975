/*
 * Holds what is shown for a post with text and a link as an immutable data class, so code typed as
 * LinkMessageUIModel or NotMyPostUIModel can read it without knowing the concrete type.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * The generated equals compares all ten properties, so a change in comments alone still makes two
 * instances unequal.
 */
data class SingleLinkPostUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel
) : LinkMessageUIModel, NotMyPostUIModel
