/*
 * Forwards only ChatStateDto values whose isJoined is true, unchanged and in order.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

internal class JoinedStateFilterCollector(
    private val collector: FlowCollector<ChatStateDto>
) : FlowCollector<ChatStateDto> {

    override suspend fun emit(value: ChatStateDto) {
        if (value.isJoined) {
            collector.emit(value = value)
        }
    }
}
