/*
 * Describes one link publisher comment of the "My" kind, so the same value can be handled either
 * as a LinkMessageUIModel or as a MyPublisherCommentUIModel.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.component.link.LinkUIModel
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.LinkMessageUIModel

/**
 * Every parameter, text and link included, overrides a supertype property, so the generated equals
 * and copy span all nine values and changing any one gives an unequal instance.
 */
data class MySingleLinkPublisherCommentUIModel(
        override val metadata: MessageUIModel.Metadata,

        override val chatStateId: ChatStateId,
        override val id: GlobalMessageIdUIModel,
        override val internalId: InternalMessageId,
        override val position: Long,
        override val createdDateInMillis: Long,

        override val text: MessageText,
        override val state: MessageState,
        override val link: LinkUIModel
) : LinkMessageUIModel, MyPublisherCommentUIModel
