/*
 * Represents a message whose content kind the domain does not support, in two cases: Known still
 * keeps its Sender, while Unknown carries only the common Message identity, time and position
 * fields.
 */
package com.selvevik.domain.message.entity

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

sealed interface UnsupportedMessage : Message {

    data class Known(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long,
        val sender: Sender
    ) : UnsupportedMessage

    /**
     * As a data class, its equality covers all five fields, so two copies that differ only in
     * position are unequal.
     */
    data class Unknown(
        override val internalId: InternalMessageId,
        override val globalId: GlobalMessageId?,
        override val chatStateId: ChatStateId,
        override val createdDateInMillis: Long,
        override val position: Long
    ) : UnsupportedMessage
}
