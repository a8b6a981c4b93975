/*
 * Keeps only ChatStateDto values whose isJoined is true, the same test JoinedStateFilterCollector
 * applies, forwarding them unchanged.
 */
package com.selvevik.data.channel.members

import com.selvevik.data.db.environment.dto.ChatStateDto

import kotlinx.coroutines.flow.FlowCollector

/**
 * Фильтр для флоу состояний.
 */
internal class JoinedStateSecondFilterCollector(
    private val collector: FlowCollector<ChatStateDto>
) : FlowCollector<ChatStateDto> {

    override suspend fun emit(value: ChatStateDto) {
        if (value.isJoined) {
            collector.emit(value)
        }
    }
}
