/*
 * Immutable UI model for an end-call entry that fills the end-call, own-message and
 * stackable-message contracts; generated data-class equality compares every field, isP2PChat
 * included.
 */
package com.selvevik.ui.chat.messages.model

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.InternalMessageId
import com.selvevik.domain.common.entity.UserId
import com.selvevik.ui.chat.messages.component.endcall.EndCallUIModel

data class MySingleEndCallMessageUIModel(
    override val metadata: MessageUIModel.Metadata,
    override val chatStateId: ChatStateId,
    override val id: GlobalMessageIdUIModel,
    override val internalId: InternalMessageId,
    override val position: Long,
    override val createdDateInMillis: Long,
    override val senderId: UserId,
    override val endCall: EndCallUIModel,
    val isP2PChat: Boolean
) : EndCallMessageUIModel, MyMessageUIModel, StackableMessage
