/*
 * Bundles the chat state id, the go-to and refresh request flows, the visible range, the fixed
 * last-seen message and the refresh events for a message query.
 */
package com.selvevik.domain.chat.messages.entity

import com.selvevik.domain.common.entity.ChatStateId
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

data class GetChatMessagesParams(
	val chatStateId: ChatStateId,
	val goToMessageRequest: StateFlow<GoToMessageRequest?>,
	val visibleMessagesRange: VisibleMessagesRange,
	val fixedLastSeenMessage: FixedLastSeenMessage,
	val refreshOnMessageRequest: StateFlow<RefreshOnMessageRequest?>,
	val refreshEvents: Flow<Unit>
)
