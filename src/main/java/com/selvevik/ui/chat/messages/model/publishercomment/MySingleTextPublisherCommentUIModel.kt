/*
 * Holds one text entry's display data as an immutable value that satisfies both TextMessageUIModel
 * and MyPublisherCommentUIModel, so code typed against either interface accepts it.
 */
package com.selvevik.ui.chat.messages.model.publishercomment

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.message.entity.MessageState
import com.selvevik.domain.message.entity.MessageText
import com.selvevik.ui.chat.messages.model.GlobalMessageIdUIModel
import com.selvevik.ui.chat.messages.model.MessageUIModel
import com.selvevik.ui.chat.messages.model.message.TextMessageUIModel

/**
 * Same field set as the poll variant except text replaces poll; equality compares all eight
 * values, so two entries differing only in text or state are unequal.
 */
data class MySingleTextPublisherCommentUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val text: MessageText,
    override val state: MessageState,
) : TextMessageUIModel, MyPublisherCommentUIModel
