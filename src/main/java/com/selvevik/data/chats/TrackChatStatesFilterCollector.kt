/*
 * Forwards each upstream list unchanged only when its internalIds cover every id in chatStatesIds,
 * and otherwise drops it. For ids [1,2], a list with [2,3] is dropped and one with [1,2,5] passes.
 */
package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStatesFilterCollector(
  private val collector: FlowCollector<List<ChatStateDto>>,
  private val chatStatesIds: List<Long>
) : FlowCollector<List<ChatStateDto>> {
  override suspend fun emit(value: List<ChatStateDto>) {
    val newKeys: List<Long> = value.map(transform = { it.internalId })
    // Emits only once every requested id is present
    if (!newKeys.toSet().containsAll(chatStatesIds.toSet())) return
    collector.emit(value = value)
  }
}
