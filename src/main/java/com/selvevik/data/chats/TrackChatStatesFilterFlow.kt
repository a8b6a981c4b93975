/*
 * Collects upstream through TrackChatStatesFilterCollector, so downstream sees only lists that
 * hold all chatStatesIds. Nothing is emitted until such a list arrives.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStatesFilterFlow(
  private val upstream: Flow<List<ChatStateDto>>,
  private val chatStatesIds: List<Long>
) : Flow<List<ChatStateDto>> {
  override suspend fun collect(collector: FlowCollector<List<ChatStateDto>>) {
    upstream.collect(TrackChatStatesFilterCollector(collector = collector, chatStatesIds = chatStatesIds))
  }
}
