package com.selvevik.data.chats

import com.selvevik.data.db.environment.dto.ChatStateDto
import kotlinx.coroutines.flow.FlowCollector

class TrackChatStateJoinedCollector(
  val collector: FlowCollector<ChatStateDto>
) : FlowCollector<ChatStateDto?> {
  override suspend fun emit(value: ChatStateDto?) {
    // Throws NullPointerException on a null value, so upstream must never emit null here.
    val value_: ChatStateDto = value!!
    // Chats the user has not joined are emitted without a draft
    collector.emit(value = if (!value_.isJoined) value_.copy(draft = null) else value_)
  }
}
