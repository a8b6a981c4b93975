/*
 * Names the message a load should center on, by internal or global id, each carrying its position.
 */
package com.selvevik.data.chat.messages.paging.load

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

sealed interface LoadTargetMessage {
    /**
     * Both variants expose position, so callers can read it without matching on the id kind.
     */
    val position: Long

    data class ByInternalId(
        val id: InternalMessageId,
        override val position: Long
    ) : LoadTargetMessage

    data class ByGlobalId(
        val id: GlobalMessageId,
        override val position: Long
    ) : LoadTargetMessage
}
