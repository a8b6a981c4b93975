/*
 * Holds the outcome of opening a chat: either the opened chat's state id or the failure that
 * stopped it.
 */
package com.selvevik.ui.global.search

import com.selvevik.domain.common.entity.ChatStateId
import com.selvevik.ui.global.search.model.OpenSyncChatResult

internal sealed class SyncOpenChat {
    data class Success(val chatStateId: ChatStateId) : SyncOpenChat()
    data class Error(val failure: OpenSyncChatResult.Failure) : SyncOpenChat()
}
