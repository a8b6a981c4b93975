/*
 * Immutable display model for a deleted message: the shared MessageUIModel fields plus the text
 * shown in its place, also tagged as NotSwipeMessage.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId

data class DeletedMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val isMy: Boolean,
    val text: CharSequence,
) : MessageUIModel, NotSwipeMessage
