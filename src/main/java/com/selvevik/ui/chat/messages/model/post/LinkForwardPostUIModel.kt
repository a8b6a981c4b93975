/*
 * Holds one post that combines forward data, a link, text and comments as read-only properties,
 * exposed through link, forward and not-my-post interfaces so shared UI code can handle it by
 * capability.
 */
package com.selvevik.ui.chat.messages.model.post

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.comments.CommentsUIModel
import com.selvevik.ui.chat.messages.component.forward.ForwardUIModel
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.ForwardMessageUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * TextMessageUIModel is not listed here, yet text is still overridden, so one of the three listed
 * supertypes must declare it. Equality and copy span all eleven values.
 */
data class LinkForwardPostUIModel(
    override val metadata: MessageUIModel.Metadata,

    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,

    override val forward: ForwardUIModel,
    override val text: MessageText,
    override val state: MessageState,
    override val link: LinkUIModel,
    override val comments: CommentsUIModel
) : LinkMessageUIModel, NotMyPostUIModel, ForwardMessageUIModel
