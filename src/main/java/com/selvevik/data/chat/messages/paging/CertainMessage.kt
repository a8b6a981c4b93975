/*
 * Identifies one message either by its internal id alone or by a global id together with a
 * position; the interface is sealed, so a when over it can cover both cases exhaustively.
 */
package com.selvevik.data.chat.messages.paging

import com.selvevik.domain.common.entity.GlobalMessageId
import com.selvevik.domain.common.entity.InternalMessageId

sealed interface CertainMessage {

    data class ByInternalId(val internalId: InternalMessageId) : CertainMessage

    data class ByGlobalId(val globalMessageId: GlobalMessageId, val position: Long) : CertainMessage
}
